/*
 * Inflates a subclass's data-binding layout, gets a ViewModel shared at activity scope, and passes
 * both to initBinding before returning the binding root as the fragment's content view. Both
 * lateinit fields are set only inside createContentView, so reading either of them earlier throws.
 */
package com.oplus.encryption.common.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseBindingFragment<Binding : ViewDataBinding, VM : ViewModel> : BaseSystemBarFragment() {
    lateinit var myBinding: Binding
    lateinit var viewModel: VM

    /**
     * 返回布局文件ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 返回ViewModel类型
     */
    abstract fun getViewModelClass(): Class<VM>

    /**
     * 初始化绑定，子类需实现
     */
    abstract fun initBinding(binding: Binding, viewModel: VM)

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val layoutId = getLayoutId()
        myBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Keyed on the activity, so fragments of one activity that ask for the same class get the
        // same instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
        ).get(getViewModelClass())
        myBinding.lifecycleOwner = this
        initBinding(myBinding, viewModel)
        return myBinding.root
    }
}
