/*
 * Feeds a RecyclerView whose rows each show a title, a time and a combined line-and-column chart.
 * onCreateViewHolder inflates the row, and the holder caches its views. onBindViewHolder fills the
 * two texts from the TestIndexInfo at that position. It then calls initData, which rebuilds the X
 * labels, and setComboDatas, which joins column data, line data and three axes into a fresh
 * ComboLineColumnChartData. The chart values come from the adapter's own fixed arrays rather than
 * from TestIndexInfo, so every row draws the same chart. The label list, the point table and the
 * chart data are fields shared by all rows and rewritten on each bind.
 */
package cn.dorvodex.cqfw.android.xh.adapter.index;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvodex.cqfw.android.xh.R;
import cn.dorvodex.cqfw.android.xh.domain.test.TestIndexInfo;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.CustomViewHolder> {

    private Context mContext;
    private List<TestIndexInfo> indexList;

    /**
     * Holds only the most recently bound row's chart data; each bind replaces it before handing it
     * to that row's view.
     */
    private ComboLineColumnChartData mComboData;
    private boolean isHasPoints = true;//是否显示折线数据点
    private boolean isHasLines = true;//是否显示折线
    private ValueShape pointsShape = ValueShape.CIRCLE;//点的形状，有圆形、菱形和方形
    private boolean isCubic = false;//是否是平滑曲线
    private boolean isHasLabels = false;//是否为每个点添加标签
    private boolean isFilled = false;//折线图下方折线是否填充颜色
    private boolean isPointsHasSelected = false;//是否开启点击选中某个点，然后出现数字的功能
    private boolean isHasColumnLabels = false;//是否为每个柱添加标签
    private boolean isColumnsHasSelected = false;//是否开启点击某个柱，然后出现数字的功能
    private int numberOfLines = 1;//设置折线的数量
    /**
     * Sets the number of rows in linePointsTab. numberOfLines must not exceed it, or
     * setLineData reads past the table.
     */
    private int maxNumberOfLines = 3;
    private int numberOfPoints = 12;//每条折线的点数 --这个应该也是柱的条数
    /**
     * Sized once, when the object is built, from the field values declared above it; changing
     * maxNumberOfLines or numberOfPoints later does not resize the table.
     */
    float[][] linePointsTab = new float[maxNumberOfLines][numberOfPoints];//各条折线的点数据

    /**
     * setColumnData takes its column count from this length and indexes YJYValue with it, while
     * the lines use numberOfPoints, so months, YZSValue, YJYValue and numberOfPoints must keep the
     * same length of twelve.
     */
    String[] months = new String[]{"201701", "201702", "201703", "201704",
            "201705", "201706", "201707", "201708", "201709", "201710", "201711",
            "201712"};
    private List<AxisValue> mAxisXValues = new ArrayList<>();//X轴的标注

    float[] YZSValue = new float[]{1500.6f, 710, 1000, 1290, 1440.9f,
            1760, 1890, 2440, 2668.9f, 1480, 1120, 780};
    /**
     * Column heights are these values times 100, so 7 becomes 700 and the columns share the left
     * axis scale with the line values.
     */
    float[] YJYValue = new float[]{3, 7, 20, 16, 18, 6, 14, 19, 22, 27, 14, 7};

    public IndexAdapter(Context mContext, List<TestIndexInfo> indexList) {
        this.mContext = mContext;
        this.indexList = indexList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        TestIndexInfo testIndexInfo = indexList.get(position);
        holder.mTvType.setText(testIndexInfo.getTitle() + " -- ");
        holder.mTvTime.setText(testIndexInfo.getTime());

        // Zoom is off but selection is on, so a tap can select a point or column while the chart
        // keeps its full range.
        holder.mComboView.setZoomEnabled(false);
        holder.mComboView.setInteractive(true);
        holder.mComboView.setValueSelectionEnabled(true);
        initData(holder);
    }

    @Override
    public int getItemCount() {
        return indexList.size();
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mTvType;
        TextView mTvTime;
        ComboLineColumnChartView mComboView;
        TextView mTvSelectValue;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mTvType = (TextView) itemView.findViewById(R.id.tv_type);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mComboView = (ComboLineColumnChartView) itemView.findViewById(R.id.chart);
            mTvSelectValue = (TextView) itemView.findViewById(R.id.tv_select_value);
        }
    }

    private void initData(CustomViewHolder holder) {
        getAxisXLables();
        //获取x轴的标注
        setComboDatas(holder);
    }

    /**
     * X 轴的显示
     */
    private void getAxisXLables() {
        // Cleared first because the list is a field reused by every bind; without this, each bind
        // would append another twelve labels.
        mAxisXValues.clear();
        for (int i = 0; i < months.length; i++) {
            // Label i sits at x = i, the same x that setLineData gives point j = i, so each month
            // lines up with its point.
            mAxisXValues.add(new AxisValue(i).setLabel(months[i]));
        }
    }

    private void setComboDatas(CustomViewHolder holder) {
        mComboData = new ComboLineColumnChartData(setColumnData(), setLineData());

        Axis axisX = new Axis();//设置坐标轴
        Axis axisY_L = new Axis().setHasLines(true);
        Axis axisY_R = new Axis().setHasLines(true);

        //X坐标
        axisX.setMaxLabelChars(6);//设置标签字符个数
        axisX.setValues(mAxisXValues);
        axisX.setHasTiltedLabels(true);//坐标下标是否斜着显示
        axisX.setTextSize(9);
        axisX.setTextColor(Color.BLACK);

        //左边纵坐标
        axisY_L.setMaxLabelChars(6);
        List<AxisValue> values = new ArrayList<>();
        // Produces four ticks, 0, 1000, 2000 and 3000; the loop stops before 4000.
        for (int i = 0; i < 4000; i += 1000) {
            AxisValue value = new AxisValue(i);
            String label = String.valueOf(i);
            value.setLabel(label);
            values.add(value);
        }
        axisY_L.setValues(values);
        axisY_L.setTextColor(ChartUtils.COLOR_RED);
        axisY_L.setTextSize(9);

        //右边纵坐标
        axisY_R.setMaxLabelChars(6);
        List<AxisValue> valuesR = new ArrayList<>();
        for (int i = 0; i < 4000; i += 1000) {
            AxisValue value = new AxisValue(i);
            String label = "";
            // Every value the loop yields has a case, so the empty starting label is always
            // replaced. Tick 1000 reads as 10, matching the column scaling: a YJYValue of 10 is
            // drawn at height 1000.
            switch (i) {
                case 0:
                    label = "0亿元";
                    break;
                case 1000:
                    label = "10亿元";
                    break;
                case 2000:
                    label = "20亿元";
                    break;
                case 3000:
                    label = "30亿元";
                    break;
            }
            value.setLabel(label);
            valuesR.add(value);
        }
        axisY_R.setValues(valuesR);
        axisY_R.setTextColor(ChartUtils.COLOR_BLUE);
        axisY_R.setTextSize(9);

        mComboData.setAxisXBottom(axisX);
        mComboData.setAxisYLeft(axisY_L);
        mComboData.setAxisYRight(axisY_R);
        holder.mComboView.setComboLineColumnChartData(mComboData);
    }

    /**
     * 构造线图的数据
     */
    private LineChartData setLineData() {
        // Refills linePointsTab before reading it, so the lines always reflect YZSValue at bind
        // time.
        setPointsDatas();
        List<Line> lines = new ArrayList<Line>();
        // Only the first numberOfLines rows of the table become lines; with the default of 1, a
        // single red line of twelve points is drawn.
        for (int i = 0; i < numberOfLines; ++i) {//这里是设置有多少条折线
            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {//每条线里面有多少个点
                values.add(new PointValue(j, linePointsTab[i][j]));
            }
            Line line = new Line(values);
            line.setColor(ChartUtils.COLOR_RED);
            line.setShape(pointsShape);
            line.setCubic(isCubic);
            line.setHasLabels(isHasLabels);
            line.setHasLines(isHasLines);
            line.setHasPoints(isHasPoints);
            line.setFilled(isFilled);
            line.setHasLabelsOnlyForSelected(isPointsHasSelected);
            lines.add(line);
        }

        LineChartData lineChartData = new LineChartData(lines);
        return lineChartData;
    }

    /**
     * 由YZSValue生成各条折线的点数据，每条线比上一条高100
     */
    private void setPointsDatas() {
        // Fills every row up to maxNumberOfLines, including rows that are not drawn. For j = 0,
        // row 0 holds 1500.6 and row 2 holds 1500.6 + 2 * 100 = 1700.6.
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                linePointsTab[i][j] = YZSValue[j] + i * 100;
            }
        }
    }

    /**
     * 设置柱的数据
     */
    private ColumnChartData setColumnData() {
        int numColumns = months.length;//设置柱的个数

        List<Column> columns = new ArrayList<Column>();//柱的集合
        List<SubcolumnValue> values;//子柱的集合
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<SubcolumnValue>();
            // Each column has one blue subcolumn; YJYValue[2] = 20 gives a height of 2000.
            values.add(new SubcolumnValue(YJYValue[i] * 100, ChartUtils.COLOR_BLUE));

            Column column = new Column(values);
            column.setHasLabels(isHasColumnLabels);
            column.setHasLabelsOnlyForSelected(isColumnsHasSelected);
            columns.add(column);
        }

        ColumnChartData columnChartData = new ColumnChartData(columns);
        return columnChartData;
    }
}
