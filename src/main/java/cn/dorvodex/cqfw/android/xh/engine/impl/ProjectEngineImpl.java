/*
 * Fetches project data from a remote trading service over HTTP and hands the parsed results to one
 * listener field, mHttpRequestListener, inherited from BaseEngine. Every public method follows the
 * same path: send the request through HttpUtils, parse the body as an org.json object, check it
 * with checkOKWithoutToast, then read the "result" member and turn it into domain objects with
 * fastjson. Each method tags its onSuccess call with its own integer, so the single shared
 * listener can tell which request answered. Transport errors and org.json parse errors both end in
 * onFailure. The listener field must be assigned before any response arrives, since every callback
 * uses it without a check.
 */
package cn.dorvodex.cqfw.android.xh.engine.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.dorvodex.cqfw.android.xh.domain.home.NationalData;
import cn.dorvodex.cqfw.android.xh.domain.home.RecommendProjectData;
import cn.dorvodex.cqfw.android.xh.domain.home.TotalVolumeData;
import cn.dorvodex.cqfw.android.xh.domain.project.AssetsData;
import cn.dorvodex.cqfw.android.xh.domain.project.OrganData;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectData;
import cn.dorvodex.cqfw.android.xh.domain.project.ProjectMsg;
import cn.dorvodex.cqfw.android.xh.domain.project.PropertyData;
import cn.dorvodex.cqfw.android.xh.domain.project.PropertySortOneData;
import cn.dorvodex.cqfw.android.xh.domain.project.StockData;
import cn.dorvodex.cqfw.android.xh.engine.BaseEngine;
import cn.dorvodex.cqfw.android.xh.engine.ProjectEngine;
import cn.dorvodex.cqfw.android.xh.utils.HttpUtils;
import cn.dorvodex.cqfw.android.xh.utils.PromptManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the inherited listener. Every method is void and returns as
 * soon as the request is handed to HttpUtils; results arrive later, only through callbacks on
 * mHttpRequestListener.
 */
public class ProjectEngineImpl extends BaseEngine implements ProjectEngine {


    /**
     * 获取推荐项目
     */
    @Override
    public void getRecommendProjects(final Context mContext, Map<String, String> params) {
        // The params map is folded into the URL string here, and only that url is passed to
        // getGet. The map is not sent again, so it must already hold every value the endpoint
        // needs.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/recommend/listProjects", params);
        // Logs the complete URL, including every parameter value in it.
        PromptManager.out("获取推荐项目---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The constructor throws JSONException when the body is not a JSON object, for
                    // example an HTML error page or an empty body, and that case lands in the
                    // catch below.
                    JSONObject jsonObject = new JSONObject(response);
                    // When checkOKWithoutToast rejects the response, the caller still gets
                    // onSuccess with a null payload and tag 1 rather than onFailure. The listener
                    // must therefore treat a null payload as an empty answer, not as an error.
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        // optString returns "" for a missing member and the text "null" for a JSON
                        // null. The two tests together cover absent, empty and explicit-null
                        // results, and all three lead to onSuccess(null, 1).
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // Here result itself must be JSON array text. fastjson maps each
                            // element onto RecommendProjectData by property name.
                            List<RecommendProjectData> recommendList = JSON.parseArray(result, RecommendProjectData.class);
                            mHttpRequestListener.onSuccess(recommendList, 1);
                        } else
                            mHttpRequestListener.onSuccess(null, 1);
                    } else
                        mHttpRequestListener.onSuccess(null, 1);
                } catch (JSONException e) {
                    // Only org.json's JSONException is caught. Wrapping it in Volley's ParseError
                    // lets the listener receive every failure, parse or network, as a VolleyError
                    // through the same onFailure method.
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors reported by Volley are forwarded to the listener
                // unchanged.
                mHttpRequestListener.onFailure(error);
            }
        });
    }



    /**
     * 获取项目列表
     */
    @Override
    public void getProjects(final Context mContext, Map<String, String> params) {
        // Unlike the GET methods, this call passes params to getPost as its last argument instead
        // of encoding them into the URL.
        HttpUtils.getPost("http://app.trade.example/projectInterface/project/listProjects", mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Logs the whole raw response body before parsing.
                    PromptManager.out("获取项目json数据==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // Here result is an object that wraps one page of projects plus its
                            // paging counters. In getRecommendProjects, by contrast, result is the
                            // array itself.
                            JSONObject object = new JSONObject(result);
                            String data = object.optString("data");

                            List<ProjectData> projects;
                            // A missing, empty or JSON-null data member yields an empty list
                            // rather than null. On this path the ProjectMsg therefore always
                            // carries a non-null list.
                            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                                projects = JSON.parseArray(data, ProjectData.class);
                            } else
                                projects = new ArrayList<ProjectData>();

                            ProjectMsg info = new ProjectMsg();
                            // getString throws JSONException when a key is missing. A page lacking
                            // any of pageIndex, pageSize, totalData or totalPage therefore ends in
                            // onFailure with a ParseError, even though data parsed. The counters
                            // are stored as strings; org.json coerces numbers, so "pageIndex": 2
                            // is stored as "2".
                            info.setPageIndex(object.getString("pageIndex"));
                            info.setPageSize(object.getString("pageSize"));
                            info.setTotalData(object.getString("totalData"));
                            info.setTotalPage(object.getString("totalPage"));
                            info.setData(projects);

                            // The list and the paging counters travel together as one ProjectMsg
                            // under tag 6. Rejected or empty results send null with the same tag.
                            mHttpRequestListener.onSuccess(info, 6);
                        } else
                            mHttpRequestListener.onSuccess(null, 6);
                    } else
                        mHttpRequestListener.onSuccess(null, 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        }, params);
    }

    /**
     * 获取交易数据
     */
    @Override
    public void getTotalVolume(final Context mContext, Map<String, String> params) {
        // The params are encoded into the URL in the same way as in getRecommendProjects.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/showCaaeData", params);
        PromptManager.out("交易数据---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取网站交易总数量---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // result is a single object here, so parseObject is used instead of
                            // parseArray. Its fields map onto TotalVolumeData, and the result is
                            // delivered with tag 0.
                            TotalVolumeData totalVolumeData = JSON.parseObject(result, TotalVolumeData.class);
                            mHttpRequestListener.onSuccess(totalVolumeData, 0);
                        } else
                            mHttpRequestListener.onSuccess(null, 0);
                    } else
                        mHttpRequestListener.onSuccess(null, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 国资项目专区指标统计数据
     */
    @Override
    public void getProjectsStatistics(final Context mContext, Map<String, String> params) {
        // Unlike the other GET methods, the URL is not logged here; only the response body is
        // logged inside the callback.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/gzProjectsStatistics", params);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取国资项目专区披露数据---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {

                            // As in getProjects, result wraps the payload in a data member. This
                            // method passes on only the list and drops any other members of that
                            // object.
                            JSONObject object = new JSONObject(result);
                            // getString, unlike the optString used for data in getProjects, throws
                            // when data is absent. A result without a data member therefore goes
                            // to onFailure with a ParseError, while a data member that is empty or
                            // JSON null gives onSuccess(null, 2).
                            String data = object.getString("data");
                            if (!TextUtils.isEmpty(data) && !"null".equals(data)) {
                                List<NationalData> nationalList = JSON.parseArray(data, NationalData.class);
                                mHttpRequestListener.onSuccess(nationalList, 2);
                            } else
                                mHttpRequestListener.onSuccess(null, 2);
                        } else
                            mHttpRequestListener.onSuccess(null, 2);
                    } else
                        mHttpRequestListener.onSuccess(null, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 项目详情
     */
    @Override
    public void getDetailsByPid(final Context mContext, Map<String, String> params, final String projectClassifyCode) {
        // projectClassifyCode is not sent to the server; it only decides below how the returned
        // result is parsed.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/viewProject", params);
        PromptManager.out("详情--url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取project详情---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // The model class is chosen only by the caller-supplied
                            // projectClassifyCode, never by the response content. The same result
                            // JSON is parsed as AssetsData, PropertyData or StockData, each
                            // delivered with its own tag. For a code other than "C01", "C02" or
                            // "C03" the listener gets no call at all. Unlike the list methods, a
                            // rejected or empty result here goes to onFailure with a bare
                            // VolleyError, not to onSuccess(null).
                            if ("C01".equals(projectClassifyCode)) {          //资产
                                AssetsData assetsData = JSON.parseObject(result, AssetsData.class);
                                mHttpRequestListener.onSuccess(assetsData, 4);       //资产
                            } else if ("C02".equals(projectClassifyCode)) {   //产权
                                PropertyData propertyData = JSON.parseObject(result, PropertyData.class);
                                mHttpRequestListener.onSuccess(propertyData, 3);      //产权
                            } else if ("C03".equals(projectClassifyCode)) {   //股权
                                StockData stockData = JSON.parseObject(result, StockData.class);
                                mHttpRequestListener.onSuccess(stockData, 5);         //股权
                            }
                        } else
                            mHttpRequestListener.onFailure(new VolleyError());
                    } else
                        mHttpRequestListener.onFailure(new VolleyError());
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 验证下架
     */
    @Override
    public void availableUrl(final Context mContext, Map<String, String> params) {
        // The params are encoded into the URL, and the URL is logged before sending.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/availableUrl", params);
        PromptManager.out("验证下架---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===验证下架json数据---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // The raw result text is passed on without parsing, under tag 28. On
                            // rejection or an empty result the payload is "" rather than null, so
                            // on this path the listener always receives a non-null String.
                            mHttpRequestListener.onSuccess(result, 28);
                        } else
                            mHttpRequestListener.onSuccess("", 28);
                    } else
                        mHttpRequestListener.onSuccess("", 28);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 获取产股权第一级分类
     */
    @Override
    public void getPropertySortData(final Context mContext, Map<String, String> params) {
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/initData", params);
        PromptManager.out("产股权第一级分类---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取筛选产股权第一级json数据---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // There is no else branch. If checkOKWithoutToast rejects the response, or
                    // result is empty or "null", the listener receives neither onSuccess nor
                    // onFailure.
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // result must be a JSON array. Its elements map onto
                            // PropertySortOneData, which the second-level call and the
                            // capital-increase call below also use.
                            List<PropertySortOneData> propertySortOneDataList = JSON.parseArray(result, PropertySortOneData.class);
                            mHttpRequestListener.onSuccess(propertySortOneDataList, 8);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 获取增资扩股第一级分类
     */
    @Override
    public void getPropertySortData_Z(final Context mContext, Map<String, String> params) {
        // This request goes to a separate endpoint but parses the reply into the same
        // PropertySortOneData model as getPropertySortData.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/initDataz", params);
        PromptManager.out("增资扩股第一级分类---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取投资喜好增资扩股第一级json数据---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A failed check or an empty result again produces no callback at all.
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            List<PropertySortOneData> propertySortOneDataList = JSON.parseArray(result, PropertySortOneData.class);
                            // Tag 35 is the only thing that separates this reply from the
                            // first-level list sent under tag 8.
                            mHttpRequestListener.onSuccess(propertySortOneDataList, 35);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 获取产股权第二级分类
     */
    @Override
    public void getPropertySortDataTwo(final Context mContext, Map<String, String> params) {
        // The params, presumably including the chosen first-level entry, are encoded into the URL
        // for the second-level request.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/initDataTwo", params);
        PromptManager.out("获取产股权第二级分类的数据---url==" + url);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("===业务层===获取筛选产股权第二级json数据---" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // The same model and the same silent handling of empty results apply
                            // here, under tag 9.
                            List<PropertySortOneData> propertySortOneDataList = JSON.parseArray(result, PropertySortOneData.class);
                            mHttpRequestListener.onSuccess(propertySortOneDataList, 9);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 获取交易所
     */
    @Override
    public void getOrgan(final Context mContext, Map<String, String> params) {
        // The URL is not logged; only the response body is logged inside the callback.
        String url = addParamsByGet("http://app.trade.example/projectInterface/project/initOrgData", params);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("获取交易所" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        String result = jsonObject.optString("result");
                        if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                            // Elements of the result array map onto OrganData and are delivered
                            // with tag 7. A rejected or empty response produces no callback.
                            List<OrganData> organDataList = JSON.parseArray(result, OrganData.class);
                            mHttpRequestListener.onSuccess(organDataList, 7);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 获取收藏状态
     */
    @Override
    public void getProjectCollectionStatus(final Context mContext, Map<String, String> params) {
        String url = addParamsByGet("http://app.trade.example/projectInterface/operation/collection/query", params);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("获取收藏状态===" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        // No emptiness or "null" filtering is done here. Whatever result holds is
                        // passed straight on under tag 23, including "" when it is absent and
                        // "null" when it is JSON null.
                        String collectionStatus = jsonObject.optString("result");
                        // The status is passed on as raw text; interpreting it is left to the
                        // listener.
                        mHttpRequestListener.onSuccess(collectionStatus, 23);
                    } else
                        mHttpRequestListener.onSuccess("", 23);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 收藏
     */
    @Override
    public void collectionById(final Context mContext, Map<String, String> params) {
        String url = addParamsByGet("http://app.trade.example/projectInterface/operation/add", params);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("收藏===" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Apart from the status check, the response body is ignored. Success sends a
                    // fixed message and rejection sends "", so the listener can tell the outcome
                    // only by whether the payload is empty.
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        mHttpRequestListener.onSuccess("收藏成功", 21);
                    } else
                        mHttpRequestListener.onSuccess("", 21);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 取消收藏
     */
    @Override
    public void collectionCancleById(final Context mContext, Map<String, String> params) {
        String url = addParamsByGet("http://app.trade.example/projectInterface/operation/cancle", params);
        HttpUtils.getGet(url, mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("取消收藏===" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Follows the same pattern as collectionById, using a fixed message on
                    // success, "" on rejection, and tag 22 for both.
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        mHttpRequestListener.onSuccess("取消收藏成功", 22);
                    } else
                        mHttpRequestListener.onSuccess("", 22);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        });
    }

    /**
     * 留言
     */
    @Override
    public void leaveMsg(final Context mContext, Map<String, String> params) {
        // Posts params as the request body to the same operation path that collectionById calls
        // with GET. Only the status check decides the outcome.
        HttpUtils.getPost("http://app.trade.example/projectInterface/operation/add", mContext, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    PromptManager.out("留言===" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (checkOKWithoutToast(mContext, jsonObject)) {
                        // On success a fixed confirmation text is delivered with tag 24; on
                        // rejection the payload is "" with the same tag.
                        mHttpRequestListener.onSuccess("发送成功", 24);
                    } else
                        mHttpRequestListener.onSuccess("", 24);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHttpRequestListener.onFailure(new ParseError(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHttpRequestListener.onFailure(error);
            }
        }, params);
    }



}
