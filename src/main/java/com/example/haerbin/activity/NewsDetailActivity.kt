/*
 * Shows one news article: it reads the article id from the launching intent, fetches that article
 * over Retrofit and, when the response code is 1, fills the title, the title bar, a
 * source-and-time line and a WebView with the HTML body.
 */
package com.example.haerbin.activity

import android.util.Log

import com.example.haerbin.R
import com.example.haerbin.base.BaseActivity
import com.example.haerbin.bean.NewsDetailBean

import kotlinx.android.synthetic.main.activity_news_detail.*

import lib.net.http.client.RetrofitClient
import lib.util.common.ui.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_news_detail
    }

    override fun initViews() {
        titleBar.setBackClick {
            finish()
        }
    }

    override fun loadData() {
        // The id comes as a string extra, which is why the list screen turns articleId into a
        // string before putting it.
        val id = intent.getStringExtra("id")
        RetrofitClient(this).service.newsDetail(id).enqueue(object : Callback<NewsDetailBean> {
            override fun onResponse(
                call: Call<NewsDetailBean>,
                response: Response<NewsDetailBean>
            ) {
                if (response.body() != null && response.body()?.code == 1) {
                    tv_title.text = response.body()!!.data.title
                    titleBar.setCenterText(response.body()!!.data.title)
                    tv_time.text = response.body()!!.data.source + "  " + response.body()!!.data.createTime
                    // With a null base URL, the WebView resolves relative links in the HTML
                    // against about:blank.
                    wb_detail.loadDataWithBaseURL(null, response.body()!!.data.content, "text/html", "utf-8", null)
                } else {
                    // A missing body (an HTTP error) shows the HTTP status message instead.
                    ToastUtil().show(this@NewsDetailActivity, response.body()?.msg ?: response.message())
                }
            }
            // A network failure is only logged, with no toast, so the views keep their layout
            // defaults.
            override fun onFailure(call: Call<NewsDetailBean>, t: Throwable) {
                Log.e("异常", t.toString())
            }
        })
    }

}
