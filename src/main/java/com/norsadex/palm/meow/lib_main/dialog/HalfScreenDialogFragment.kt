/*
 * Shows a dialog listing the events EventCollector reports, serialized to JSON once when the
 * dialog is created, so events added later appear only after the dialog is reopened.
 */
package com.norsadex.palm.meow.lib_main.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.databinding.DialogHalfScreenBinding

import rxhttp.wrapper.utils.GsonUtil

class HalfScreenDialogFragment : DialogFragment() {

    private var _binding: DialogHalfScreenBinding? = null
    /**
     * Throws if read before onCreateDialog sets the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails with IllegalStateException when the fragment is not attached to an activity.
        return activity?.let {
            AlertDialog.Builder(it).apply {
                _binding = DialogHalfScreenBinding.inflate(layoutInflater)
                setView(binding.root)
                binding.tvContent.text = GsonUtil.toJson(EventCollector.getReportedEvents())
            }.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
