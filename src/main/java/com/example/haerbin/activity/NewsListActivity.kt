/*
 * Lists news articles page by page and opens the detail screen for the one tapped. pageNo is
 * shared state: load-more scrolling raises it, a search resets it to 1 and clears the list, a
 * failed request lowers it again, and loadNews sends it with the search box text as the query.
 * Each successful page is appended to the adapter. The first page also fills a header image and
 * two header titles, which open the first and second articles.
 */
package com.example.haerbin.activity

import android.content.Intent
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.haerbin.R
import com.example.haerbin.adapter.NewsListAdapter
import com.example.haerbin.base.BaseActivity
import com.example.haerbin.bean.NewsListBean

import kotlinx.android.synthetic.main.activity_news_list.*

import lib.net.http.client.RetrofitClient
import lib.util.common.ui.ImageLoader
import lib.util.common.ui.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsListActivity : BaseActivity() {
    var adapters = NewsListAdapter()
    /**
     * Page number for the next request, starting at 1; the header views are filled only while it
     * is 1.
     */
    var pageNo = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_news_list
    }

    override fun initViews() {
        titleBar.setBackClick {
            finish()
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapters
        // articleId is sent as a string because the detail screen reads it with getStringExtra.
        adapters.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this,
                    NewsDetailActivity::class.java
                ).putExtra("id", adapters.data[position].articleId.toString())
            )
        }
        adapters.loadMoreModule.isAutoLoadMore = true
        // Load-more can fire even when the first page is too short to fill the screen, so a short
        // page still leads to a request for page 2.
        adapters.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        adapters.loadMoreModule.setOnLoadMoreListener {
            // It is raised before the request, so loadNews asks for the next page. For example,
            // after page 1 this sends 2, and a failure sets it back to 1.
            pageNo++
            loadData()
        }

        tv_search.setOnClickListener {
            pageNo = 1
            // Clearing first makes the new results start a fresh list instead of being appended
            // after the pages of the old query.
            adapters.setList(null)
            loadNews()
        }
        iv_title.setOnClickListener {
            // The size check keeps this header tap from indexing an empty list before data has
            // loaded.
            if (adapters.data.size > 0) {
                startActivity(
                    Intent(
                        this,
                        NewsDetailActivity::class.java
                    ).putExtra("id", adapters.data[0].articleId.toString())
                )
            }
        }

        tv_title.setOnClickListener {
            if (adapters.data.size > 0) {
                startActivity(
                    Intent(
                        this,
                        NewsDetailActivity::class.java
                    ).putExtra("id", adapters.data[0].articleId.toString())
                )
            }
        }

        tv_news.setOnClickListener {
            // This needs at least two items because this header opens the second article.
            if (adapters.data.size > 1) {
                startActivity(
                    Intent(
                        this,
                        NewsDetailActivity::class.java
                    ).putExtra("id", adapters.data[1].articleId.toString())
                )
            }
        }
    }

    override fun loadData() {
        loadNews()
    }

    fun loadNews() {
        RetrofitClient(this).service.newsList(pageNo, et_search.text.toString())
            .enqueue(object : Callback<NewsListBean> {
                override fun onResponse(
                    call: Call<NewsListBean>,
                    response: Response<NewsListBean>
                ) {
                    if (response.body() != null && response.body()?.code == 1) {
                        if (response.body()!!.list.data.size == 0) {
                            // An empty page ends loading, so no further page is requested; the
                            // true argument hides the end-of-list footer.
                            adapters.loadMoreModule.loadMoreEnd(true)
                        } else {
                            adapters.addData(response.body()!!.list.data)
                            adapters.loadMoreModule.loadMoreComplete()
                            // on the first page the first two items also fill the header views
                            if (pageNo == 1) {
                                if (response.body()!!.list.data.size > 0) {
                                    ImageLoader.load(
                                        this@NewsListActivity,
                                        response.body()!!.list.data[0].picurl,
                                        iv_title
                                    )
                                    tv_title.text = response.body()!!.list.data[0].title
                                }
                                if (response.body()!!.list.data.size > 1) {
                                    tv_news.text = response.body()!!.list.data[1].title
                                }
                            }
                        }
                    } else {
                        ToastUtil().show(this@NewsListActivity, response.body()?.msg ?: response.message())
                    }
                }

                override fun onFailure(call: Call<NewsListBean>, t: Throwable) {
                    Log.e("异常", t.toString())
                    // Rolling pageNo back makes the next load-more retry the same page instead of
                    // skipping it.
                    pageNo--
                    adapters.loadMoreModule.loadMoreFail()
                }
            })
    }
}
