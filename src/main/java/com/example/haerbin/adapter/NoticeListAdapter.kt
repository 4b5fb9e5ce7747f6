/*
 * Binds each notice's title into the platform's single-text row. It has no load-more module, which
 * matches noticeList taking no page parameter.
 */
package com.example.haerbin.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.haerbin.bean.NoticeBean

class NoticeListAdapter : BaseQuickAdapter<NoticeBean.List.Data, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: NoticeBean.List.Data) {
        holder.setText(android.R.id.text1, item.title)
    }
}
