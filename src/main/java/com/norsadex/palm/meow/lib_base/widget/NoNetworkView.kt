/*
 * Inflates a no-network message with a retry button. It hides itself when told the network is
 * connected and passes retry taps to one registered listener.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.R

class NoNetworkView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnRetryClickListener {
        fun onRetryClick()
    }

    private val retryButton: Button
    private val noNetworkMessage: TextView
    private var retryClickListener: OnRetryClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_no_network, this, true)
        retryButton = findViewById(R.id.retry_button)
        noNetworkMessage = findViewById(R.id.no_network_message)
        // A tap before any listener is set does nothing, and a new listener replaces the old one.
        retryButton.setOnClickListener {
            retryClickListener?.onRetryClick()
        }
    }

    fun setNoNetworkMessage(message: String) {
        noNetworkMessage.text = message
    }

    /**
     * GONE, not INVISIBLE, so the view takes no layout space while connected.
     */
    fun setNetworkState(isConnected: Boolean) {
        visibility = if (isConnected) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun setOnRetryClickListener(listener: OnRetryClickListener) {
        retryClickListener = listener
    }
}
