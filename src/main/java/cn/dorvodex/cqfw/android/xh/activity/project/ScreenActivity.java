/*
 * Runs a filter screen with three parts: a list of six filter menus, a strip of chosen filter tags
 * held in mTagVals, and a side drawer that hosts ScreenListFragment for deeper choices. Taps on
 * menu entries arrive through onItemClick and picks made in the drawer arrive through
 * onItemClickFilter. Both write into mTagVals, overwriting the first tag of the same sort type if
 * one exists and adding a new tag otherwise. Tapping complete pads any missing sort types with
 * empty-code tags, puts the tags and the trimmed search text on the launching intent, and returns
 * result code 2. initLayout must create the views and adapter before init fills the menu list.
 */
package cn.dorvodex.cqfw.android.xh.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.activity.base.BaseActivity;
import cn.dorvodex.cqfw.android.xh.activity.project.frag.ScreenListFragment;
import cn.dorvodex.cqfw.android.xh.adapter.project.ScreenAdapter;
import cn.dorvodex.cqfw.android.xh.domain.project.ClassifyData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenListData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenMsg;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenTagData;
import cn.dorvodex.cqfw.android.xh.domain.project.ScreenTagMsg;
import cn.dorvodex.cqfw.android.xh.ui.NoScrollListView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives two kinds of callbacks: menu-entry taps from ScreenAdapter (onItemClick) and drawer
 * selections from ScreenListFragment (onItemClickFilter).
 */
public class ScreenActivity extends BaseActivity
		implements ScreenAdapter.OnItemClickListener, ScreenListFragment.OnItemClickListener {

	/**
	 * Looked up in initView. mDrawerContent is both the drawer child and the R.id.drawer_content
	 * container whose fragment initDrawerFrag replaces.
	 */
	private DrawerLayout mDrawerLayout;
	private FrameLayout mDrawerContent;
	private EditText mEtSearch;
	private TagFlowLayout mFlowLayout;
	private Button mBtnCancel;
	private Button mBtnComplete;
	private NoScrollListView mNlvScreen;

	/**
	 * Each list below holds the options of one menu row and is rebuilt by its init method before
	 * init wraps it in a ScreenMsg.
	 */
	private ScreenAdapter mScreenAdapter;
	private List<ClassifyData> mDataProClassifyList;
	private List<ClassifyData> mDataSerClassifyList;
	private List<ClassifyData> mDataZoneList;
	private List<ClassifyData> mDataOrganList;
	private List<ClassifyData> mDataPriceList;
	private List<ClassifyData> mDataDateList;

	/**
	 * Built in setListener over mTagVals itself, so any change to that list shows once
	 * notifyDataChanged is called.
	 */
	private TagAdapter<ScreenTagData> mTagAdapter;
	//筛选条
	private List<ScreenTagData> mTagVals = new ArrayList<ScreenTagData>();
	//筛选菜单
	private List<ScreenMsg> screenList = new ArrayList<ScreenMsg>();

	@Override
	public void initLayout() {
		// initView runs before init because init ends by notifying mScreenAdapter, which initView
		// creates.
		setContentView(R.layout.activity_screen);

		// Without a "bundle" extra, or without a "tag" entry in it, the tag strip starts empty.
		// Otherwise the tags passed in are restored.
		Bundle bundleExtra = getIntent().getBundleExtra("bundle");
		if (bundleExtra != null) {
			ScreenTagMsg mScreenTagMsg = (ScreenTagMsg) bundleExtra.getSerializable("tag");
			if (mScreenTagMsg != null) {
				mTagVals.addAll(mScreenTagMsg.getTagVals());
			}
		}
		initView();
		init();
	}

	/**
	 * Fills the six option lists, then wraps each one with its title in a ScreenMsg that becomes
	 * one row of the menu list.
	 */
	private void init() {
		initProClassifyData();
		initSerClassifyData();
		initZoneData();
		initOrganData();
		initPriceData();
		initDateData();

		ScreenMsg sm_pro_classify = new ScreenMsg();
		sm_pro_classify.setTitle("项目分类");
		sm_pro_classify.setType(0);
		sm_pro_classify.setClassifyList(mDataProClassifyList);

		ScreenMsg sm_ser_classify = new ScreenMsg();
		sm_ser_classify.setTitle("业务分类");
		sm_ser_classify.setType(0);
		sm_ser_classify.setClassifyList(mDataSerClassifyList);

		ScreenMsg sm_zone = new ScreenMsg();
		sm_zone.setTitle("地     区");
		// Type 1 goes only to the zone and exchange rows, the two whose lists hold just the single
		// spaced "全    部" entry.
		sm_zone.setType(1);
		sm_zone.setClassifyList(mDataZoneList);

		ScreenMsg sm_organ = new ScreenMsg();
		sm_organ.setTitle("交易所");
		sm_organ.setType(1);
		sm_organ.setClassifyList(mDataOrganList);

		ScreenMsg sm_price = new ScreenMsg();
		sm_price.setTitle("金     额");
		sm_price.setType(0);
		sm_price.setClassifyList(mDataPriceList);

		ScreenMsg sm_date = new ScreenMsg();
		sm_date.setTitle("时     间");
		sm_date.setType(0);
		sm_date.setClassifyList(mDataDateList);

		// The order of these adds fixes the row positions 0–5. onItemClick turns a position into
		// the sort type string, and checkList and checkOutAll read "0"–"5" with this same meaning,
		// so reordering mislabels the tags.
		screenList.add(sm_pro_classify);
		screenList.add(sm_ser_classify);
		screenList.add(sm_zone);
		screenList.add(sm_organ);
		screenList.add(sm_price);
		screenList.add(sm_date);

		// The adapter already holds a reference to screenList from initView, so notifying it is
		// enough to show the six rows.
		mScreenAdapter.notifyDataSetChanged();
	}

	/**
	 * Resource entries are "name:code". For example, "A:01" gives name A and code 01, "A" gives
	 * code "", and "A:01:x" keeps only the first two parts. An entry made only of colons splits to
	 * an empty array, so a ClassifyData with neither field set is still added.
	 */
	private void initProClassifyData() {  //项目分类
		mDataProClassifyList = new ArrayList<>();

		String[] screen_pro_classify = getResources().getStringArray(R.array.screen_pro_classify);
		for (int i = 0; i < screen_pro_classify.length; i++) {
			ClassifyData mClassifyData = new ClassifyData();
			String[] item = screen_pro_classify[i].split(":");
			if (item.length >= 2) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode(item[1]);
			} else if (item.length == 1) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode("");
			}
			mDataProClassifyList.add(mClassifyData);
		}
	}

	/**
	 * Same "name:code" parsing as initProClassifyData, applied to the screen_ser_classify array.
	 */
	private void initSerClassifyData() {  //业务分类
		mDataSerClassifyList = new ArrayList<>();

		String[] screen_ser_classify = getResources().getStringArray(R.array.screen_ser_classify);
		for (int i = 0; i < screen_ser_classify.length; i++) {
			ClassifyData mClassifyData = new ClassifyData();
			String[] item = screen_ser_classify[i].split(":");
			if (item.length >= 2) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode(item[1]);
			} else if (item.length == 1) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode("");
			}
			mDataSerClassifyList.add(mClassifyData);
		}
	}

	/**
	 * A single entry. Its spaced name "全    部" must match the literal in onItemClick exactly, or
	 * tapping it will not open the drawer.
	 */
	private void initZoneData() {  //地区
		mDataZoneList = new ArrayList<>();
		ClassifyData mClassifyData = new ClassifyData();
		mClassifyData.setName("全    部");
		mClassifyData.setCode("");
		mDataZoneList.add(mClassifyData);
	}

	/**
	 * Same single spaced entry as the zone list. onItemClick tells the two apart only by row
	 * position 3.
	 */
	private void initOrganData() {  //交易所
		mDataOrganList = new ArrayList<>();
		ClassifyData mClassifyData = new ClassifyData();
		mClassifyData.setName("全    部");
		mClassifyData.setCode("");
		mDataOrganList.add(mClassifyData);
	}

	/**
	 * Same "name:code" parsing, applied to the screen_price array.
	 */
	private void initPriceData() {  //金额
		mDataPriceList = new ArrayList<>();

		String[] screen_price = getResources().getStringArray(R.array.screen_price);
		for (int i = 0; i < screen_price.length; i++) {
			ClassifyData mClassifyData = new ClassifyData();
			String[] item = screen_price[i].split(":");
			if (item.length >= 2) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode(item[1]);
			} else if (item.length == 1) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode("");
			}
			mDataPriceList.add(mClassifyData);
		}
	}

	/**
	 * Same "name:code" parsing, applied to the screen_date array.
	 */
	private void initDateData() {  //日期
		mDataDateList = new ArrayList<>();

		String[] screen_date = getResources().getStringArray(R.array.screen_date);
		for (int i = 0; i < screen_date.length; i++) {
			ClassifyData mClassifyData = new ClassifyData();
			String[] item = screen_date[i].split(":");
			if (item.length >= 2) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode(item[1]);
			} else if (item.length == 1) {
				mClassifyData.setName(item[0]);
				mClassifyData.setCode("");
			}
			mDataDateList.add(mClassifyData);
		}
	}

	/**
	 * 初始化三级或者二级筛选条件
	 *
	 * @param index         类型
	 * @param mClassifyData str id
	 */
	private void initDrawerFrag(int index, ClassifyData mClassifyData) {
		// The entry's code becomes the ScreenListData id, and that id and name are passed to the
		// fragment as "object".
		ScreenListData screenListData = new ScreenListData();
		screenListData.setId(mClassifyData.getCode());
		screenListData.setName(mClassifyData.getName());

		ScreenListFragment mScreenListFrag = new ScreenListFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		Bundle args = new Bundle();
		args.putInt("index", index);  //二级或者三级
		args.putSerializable("object", screenListData); //筛选条件
		mScreenListFrag.setArguments(args); //传递参数

		// Picks made in the fragment come back through onItemClickFilter on this activity.
		mScreenListFrag.setOnItemClickListener(this);

		// replace drops any fragment shown before. This transaction adds no back-stack entry,
		// which onKeyDown relies on when it closes the drawer.
		fragmentManager.beginTransaction().replace(R.id.drawer_content, mScreenListFrag).commit();
	}

	private void initView() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerContent = (FrameLayout) findViewById(R.id.drawer_content);
		mEtSearch = (EditText) findViewById(R.id.et_search);
		mFlowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
		mBtnCancel = (Button) findViewById(R.id.btn_cancel);
		mBtnComplete = (Button) findViewById(R.id.btn_complete);
		mNlvScreen = (NoScrollListView) findViewById(R.id.nlv_screen);

		// The adapter shares the screenList reference, so the rows that init adds later appear
		// after notifyDataSetChanged.
		mScreenAdapter = new ScreenAdapter(this, screenList);
		mNlvScreen.setAdapter(mScreenAdapter);
	}

	@Override
	public void setListener() {
		// mTvTitle comes from BaseActivity.
		mTvTitle.setText("筛  选");

		// Both buttons are routed to the onClick override below.
		mBtnCancel.setOnClickListener(this);
		mBtnComplete.setOnClickListener(this);

		mScreenAdapter.setOnItemClickListener(this);

		final LayoutInflater mInflater = LayoutInflater.from(this);
		// The tag views are built from mTagVals itself, so edits made by the click handlers appear
		// after notifyDataChanged.
		mTagAdapter = new TagAdapter<ScreenTagData>(mTagVals) {

			@Override
			public View getView(FlowLayout parent, final int position, ScreenTagData value) {
				View item = mInflater.inflate(R.layout.item_screen_tag, mFlowLayout, false);
				TextView mTvTag = (TextView) item.findViewById(R.id.tv_tag);
				FrameLayout mFlCross = (FrameLayout) item.findViewById(R.id.fl_cross);
				mTvTag.setText(value.getTagName()); //赋值

				mFlCross.setOnClickListener(new View.OnClickListener() { //点击删除
					@Override
					public void onClick(View view) {
						// position is captured when the view is built. notifyDataChanged rebuilds
						// every tag view, so later removals use fresh positions.
						mTagVals.remove(position);
						notifyDataChanged();
					}
				});
				return item;
			}
		};
		mFlowLayout.setAdapter(mTagAdapter);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle its own views first.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_cancel: //取消
				finish();
				break;
			case R.id.btn_complete: //完成
				String mSearchStr = mEtSearch.getText().toString().trim();

				// Pads mTagVals so the returned list has at least one tag for each sort type from
				// "0" to "5".
				checkList();

				ScreenTagMsg mScreenTagMsg = new ScreenTagMsg();
				mScreenTagMsg.setTagVals(mTagVals);
				mScreenTagMsg.setSearchStr(mSearchStr); //key

				// Reuses the launching intent, so its original extras go back alongside "tag".
				Intent mIntent = getIntent();
				mIntent.putExtra("tag", mScreenTagMsg);

				// The caller must check for the literal result code 2.
				setResult(2, mIntent);

				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 判断有没有空的，有的话add一个
	 */
	private void checkList() {
		// Each flag stays true until a tag of its sort type is seen. For example, with tags of
		// types "1" and "3", placeholders for "0", "2", "4" and "5" are appended in that order
		// after the user's tags. Placeholders get an empty code and no tag name.
		boolean flag_0 = true;
		boolean flag_1 = true;
		boolean flag_2 = true;
		boolean flag_3 = true;
		boolean flag_4 = true;
		boolean flag_5 = true;

		for (int i = 0; i < mTagVals.size(); i++) {
			ScreenTagData mScreenTagData = mTagVals.get(i);
			if ("0".equals(mScreenTagData.getSortType())) { //项目分类
				flag_0 = false;
			} else if ("1".equals(mScreenTagData.getSortType())) {  //业务分类
				flag_1 = false;
			} else if ("2".equals(mScreenTagData.getSortType())) {  //所在地区
				flag_2 = false;
			} else if ("3".equals(mScreenTagData.getSortType())) {  //交易所
				flag_3 = false;
			} else if ("4".equals(mScreenTagData.getSortType())) {  //金额
				flag_4 = false;
			} else if ("5".equals(mScreenTagData.getSortType())) {  //时间
				flag_5 = false;
			}
		}

		if (flag_0) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("0");  //项目分类
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
		if (flag_1) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("1");  //业务分类
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
		if (flag_2) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("2");  //所在地区
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
		if (flag_3) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("3");  //交易所
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
		if (flag_4) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("4");  //金额
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
		if (flag_5) {
			ScreenTagData mScreenTagData = new ScreenTagData();
			mScreenTagData.setSortType("5");  //时间
			mScreenTagData.setTagCode("");
			mTagVals.add(mScreenTagData);
		}
	}

	@Override
	public void onItemClick(View view, int position, int classifyPos) {
		ClassifyData classifyData = screenList.get(position).getClassifyList().get(classifyPos);
		String classifyStr = classifyData.getName();
		if ("产股权".equals(classifyStr)) {
			initDrawerFrag(0, classifyData);
			mDrawerLayout.openDrawer(mDrawerContent);
		} else if ("企业资产".equals(classifyStr)) {
			initDrawerFrag(1, classifyData);
			mDrawerLayout.openDrawer(mDrawerContent);
		} else if ("增资扩股".equals(classifyStr)) {
			initDrawerFrag(4, classifyData);
			mDrawerLayout.openDrawer(mDrawerContent);
		} else if ("全    部".equals(classifyStr)) {
			if (position == 2) {  //所在地区---并且点击全部的，进入fragment
				initDrawerFrag(3, classifyData);
				mDrawerLayout.openDrawer(mDrawerContent);
			} else if (position == 3) {  //交易所
				initDrawerFrag(2, classifyData);
				mDrawerLayout.openDrawer(mDrawerContent);
			}
		} else {
			// checkOutClassify overwrites the first tag of this row's sort type and returns true,
			// so a new tag is added only when none exists.
			if (!checkOutClassify(String.valueOf(position), classifyData)) {
				ScreenTagData mScreenTagData = new ScreenTagData();
				mScreenTagData.setSortType(String.valueOf(position)); //筛选类别
				// For example, at row 4 the name "全部" becomes "金额：全部". Other names pass through
				// unchanged.
				mScreenTagData.setTagName(checkOutAll(String.valueOf(position), classifyData.getName()));
				mScreenTagData.setTagCode(classifyData.getCode());
				mScreenTagData.setBusinessType("");
				mTagVals.add(mScreenTagData);
			}

			// Runs after both updating and adding, because the overwrite also changes a tag that
			// is already shown.
			mTagAdapter.notifyDataChanged();
		}
	}

	/**
	 * Only the two exact "全部" names are relabelled, with a prefix picked by sort type. Any other
	 * name, or a tag outside "0"–"5", returns the name unchanged.
	 */
	private String checkOutAll(String tag, String name) {
		if ("全部".equals(name) || "全部(交易所按首字母拼音顺序排列)".equals(name)) {
			if ("0".equals(tag)) {
				name = "项目分类：全部";
			} else if ("1".equals(tag)) {
				name = "业务分类：全部";
			} else if ("2".equals(tag)) {
				name = "地区：全部";
			} else if ("3".equals(tag)) {
				name = "交易所：全部";
			} else if ("4".equals(tag)) {
				name = "金额：全部";
			} else if ("5".equals(tag)) {
				name = "时间：全部";
			}
		}
		return name;
	}

	/**
	 * Same single-tag-per-type rule as checkOutList, but for menu rows. It clears the business
	 * type so that a plain menu pick drops an earlier drawer pick's business type.
	 */
	private boolean checkOutClassify(String tag, ClassifyData mClassifyData) {
		for (int i = 0; i < mTagVals.size(); i++) {
			ScreenTagData mScreenTagData = mTagVals.get(i); //筛选的list
			if (tag.equals(mScreenTagData.getSortType())) { //是否一样  项目分类，业务分类，所在地区
				mScreenTagData.setTagName(checkOutAll(tag, mClassifyData.getName())); //名字
				mScreenTagData.setTagCode(mClassifyData.getCode());
				mScreenTagData.setBusinessType("");
				return true;
			}
		}
		return false;
	}


	@Override
	public void onItemClickFilter(int mIndex, ScreenListData mList_1, ScreenListData mList_2, ScreenListData mList_3) {
		switch (mIndex) {
			case 0:
				if (!checkOutList(0, "1", mList_1, null, null)) { //业务分类
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1"); //业务分类
					mScreenTagData.setBusinessType("01");
					mScreenTagData.setTagCodeOne_CGQ("");
					mScreenTagData.setTagNameOne_CGQ("");
					mScreenTagData.setTagCodeTwo_CGQ("");
					mScreenTagData.setTagNameTwo_CGQ("");
					mScreenTagData.setTagCode(mList_1.getId());
					mScreenTagData.setTagName(mList_1.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 1:
				// From here on, mList_2 must be non-null in cases 1, 4 and 8, and mList_3 in cases
				// 2 and 9, because their getters are called without checks.
				if (!checkOutList(1, "1", mList_1, mList_2, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1"); //业务分类
					mScreenTagData.setBusinessType("02");
					mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
					mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
					mScreenTagData.setTagCodeTwo_CGQ("");
					mScreenTagData.setTagNameTwo_CGQ("");
					mScreenTagData.setTagCode(mList_2.getId());
					// The tag label shows the branch prefix plus the deepest level's name, while
					// the codes of the higher levels are kept in the _CGQ fields.
					mScreenTagData.setTagName("产股权:" + mList_2.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 2:
				if (!checkOutList(2, "1", mList_1, mList_2, mList_3)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("03");
					mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
					mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
					mScreenTagData.setTagCodeTwo_CGQ(mList_2.getId());
					mScreenTagData.setTagNameTwo_CGQ(mList_2.getName());
					mScreenTagData.setTagCode(mList_3.getId());
					mScreenTagData.setTagName("产股权:" + mList_3.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 3:
				if (!checkOutList(3, "1", mList_1, null, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("11");
					mScreenTagData.setTagCodeOne_SWZC("");
					mScreenTagData.setTagNameOne_SWZC("");
					mScreenTagData.setTagCode(mList_1.getId());
					mScreenTagData.setTagName(mList_1.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 4:
				if (!checkOutList(4, "1", mList_1, mList_2, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("12");
					mScreenTagData.setTagCodeOne_SWZC(mList_1.getId());
					mScreenTagData.setTagNameOne_SWZC(mList_1.getName());
					mScreenTagData.setTagCode(mList_2.getId());
					mScreenTagData.setTagName("企业资产:" + mList_2.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 5: //交易所
				if (!checkOutList(5, "3", mList_1, null, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("3");
					// Matches the exact name that checkOutAll also maps, so new and overwritten
					// exchange tags get the same "交易所：全部" label.
					if ("全部(交易所按首字母拼音顺序排列)".equals(mList_1.getName())) {
						mScreenTagData.setTagName("交易所：全部");
					} else {
						mScreenTagData.setTagName(mList_1.getName());
					}
					mScreenTagData.setTagCode(mList_1.getId());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 6:
				if (!checkOutList(6, "2", mList_1, null, null)) { //地区
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("2");
					// Same as the exchange case: a plain "全部" becomes "地区：全部", matching what
					// checkOutAll gives an overwritten zone tag.
					if ("全部".equals(mList_1.getName())) {
						mScreenTagData.setTagName("地区：全部");
					} else {
						mScreenTagData.setTagName(mList_1.getName());
					}
					mScreenTagData.setTagCode(mList_1.getId());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 7:
				if (!checkOutList(7, "1", mList_1, null, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("21");
					mScreenTagData.setTagCodeOne_CGQ("");
					mScreenTagData.setTagNameOne_CGQ("");
					mScreenTagData.setTagCodeTwo_CGQ("");
					mScreenTagData.setTagNameTwo_CGQ("");
					mScreenTagData.setTagCode(mList_1.getId());
					mScreenTagData.setTagName(mList_1.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 8:
				if (!checkOutList(8, "1", mList_1, mList_2, null)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("22");
					mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
					mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
					mScreenTagData.setTagCodeTwo_CGQ("");
					mScreenTagData.setTagNameTwo_CGQ("");
					mScreenTagData.setTagCode(mList_2.getId());
					mScreenTagData.setTagName("增资扩股:" + mList_2.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			case 9:
				if (!checkOutList(9, "1", mList_1, mList_2, mList_3)) {
					ScreenTagData mScreenTagData = new ScreenTagData();
					mScreenTagData.setSortType("1");
					mScreenTagData.setBusinessType("23");
					mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
					mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
					mScreenTagData.setTagCodeTwo_CGQ(mList_2.getId());
					mScreenTagData.setTagNameTwo_CGQ(mList_2.getName());
					mScreenTagData.setTagCode(mList_3.getId());
					mScreenTagData.setTagName("增资扩股:" + mList_3.getName());
					mTagVals.add(mScreenTagData);
				}
				mTagAdapter.notifyDataChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * Overwrites the first tag whose sort type equals tag, with the same fields onItemClickFilter
	 * would set on a new tag for that index, and returns true. It returns false when no such tag
	 * exists, and the caller then adds one. An index outside 0–9 still returns true but changes
	 * nothing.
	 */
	private boolean checkOutList(int index, String tag, ScreenListData mList_1, ScreenListData mList_2, ScreenListData mList_3) {
		for (int i = 0; i < mTagVals.size(); i++) {
			ScreenTagData mScreenTagData = mTagVals.get(i); // 筛选条的数据
			if (tag.equals(mScreenTagData.getSortType())) {
				switch (index) {
					case 0:
						mScreenTagData.setBusinessType("01");
						mScreenTagData.setTagCodeOne_CGQ("");
						mScreenTagData.setTagNameOne_CGQ("");
						mScreenTagData.setTagCodeTwo_CGQ("");
						mScreenTagData.setTagNameTwo_CGQ("");
						mScreenTagData.setTagCode(mList_1.getId());
						mScreenTagData.setTagName(mList_1.getName());
						break;
					case 1:
						mScreenTagData.setBusinessType("02");
						mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
						mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
						mScreenTagData.setTagCodeTwo_CGQ("");
						mScreenTagData.setTagNameTwo_CGQ("");
						mScreenTagData.setTagCode(mList_2.getId());
						mScreenTagData.setTagName("产股权:" + mList_2.getName());
						break;
					case 2:
						mScreenTagData.setBusinessType("03");
						mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
						mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
						mScreenTagData.setTagCodeTwo_CGQ(mList_2.getId());
						mScreenTagData.setTagNameTwo_CGQ(mList_2.getName());
						mScreenTagData.setTagCode(mList_3.getId());
						mScreenTagData.setTagName("产股权:" + mList_3.getName());
						break;
					case 3:
						mScreenTagData.setBusinessType("11");
						mScreenTagData.setTagCodeOne_SWZC("");
						mScreenTagData.setTagNameOne_SWZC("");
						mScreenTagData.setTagCode(mList_1.getId());
						mScreenTagData.setTagName(mList_1.getName());
						break;
					case 4:
						mScreenTagData.setBusinessType("12");
						mScreenTagData.setTagCodeOne_SWZC(mList_1.getId());
						mScreenTagData.setTagNameOne_SWZC(mList_1.getName());
						mScreenTagData.setTagCode(mList_2.getId());
						mScreenTagData.setTagName("企业资产:" + mList_2.getName());
						break;
					case 5:  //3 交易所
						// tag here is "3", so checkOutAll gives the exchange label. For case 6 it
						// is "2", which gives the zone label.
						mScreenTagData.setTagName(checkOutAll(tag, mList_1.getName()));
						mScreenTagData.setTagCode(mList_1.getId());
						break;
					case 6:  //2 地区
						mScreenTagData.setTagName(checkOutAll(tag, mList_1.getName()));
						mScreenTagData.setTagCode(mList_1.getId());
						break;
					case 7:
						mScreenTagData.setBusinessType("21");
						mScreenTagData.setTagCodeOne_CGQ("");
						mScreenTagData.setTagNameOne_CGQ("");
						mScreenTagData.setTagCodeTwo_CGQ("");
						mScreenTagData.setTagNameTwo_CGQ("");
						mScreenTagData.setTagCode(mList_1.getId());
						mScreenTagData.setTagName(mList_1.getName());
						break;
					case 8:
						mScreenTagData.setBusinessType("22");
						mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
						mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
						mScreenTagData.setTagCodeTwo_CGQ("");
						mScreenTagData.setTagNameTwo_CGQ("");
						mScreenTagData.setTagCode(mList_2.getId());
						mScreenTagData.setTagName("增资扩股:" + mList_2.getName());
						break;
					case 9:
						mScreenTagData.setBusinessType("23");
						mScreenTagData.setTagCodeOne_CGQ(mList_1.getId());
						mScreenTagData.setTagNameOne_CGQ(mList_1.getName());
						mScreenTagData.setTagCodeTwo_CGQ(mList_2.getId());
						mScreenTagData.setTagNameTwo_CGQ(mList_2.getName());
						mScreenTagData.setTagCode(mList_3.getId());
						mScreenTagData.setTagName("增资扩股:" + mList_3.getName());
						break;
					default:
						break;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the drawer when it is showing and no back-stack entry exists, pops an entry
		// if one does, and otherwise finishes without setting a result. The event is consumed in
		// all three cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDrawerContent.getVisibility() == View.VISIBLE) {
				// initDrawerFrag's replace pushes nothing, so a pop happens only for entries added
				// by some other transaction.
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) { //没有fragment
					mDrawerLayout.closeDrawer(mDrawerContent);
				} else { //有fragment
					getSupportFragmentManager().popBackStack();
				}
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
