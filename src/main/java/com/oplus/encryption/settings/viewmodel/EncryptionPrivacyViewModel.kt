/*
 * Holds LiveData counts for the privacy screen. getPrivacyCountByType chooses a privacy DAO query
 * by sortType, runs it on the IO dispatcher, then sets privacyCount on the main dispatcher.
 */
package com.oplus.encryption.settings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oplus.encryption.db.DomesticDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 隐私视图模型
 */
class EncryptionPrivacyViewModel : ViewModel() {
    val privacyCount : MutableLiveData<Int> = MutableLiveData(0)
    val secondaryCount : MutableLiveData<Int> = MutableLiveData(0)


    /**
     * 获取隐私Count类型
     * @param type Int
     */
    fun getPrivacyCountByType(type : Int,sortType : Int){
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            var count : Int  = 0
            withContext(Dispatchers.IO) {
                // For example, sortType 2 calls getCountSortTwo(type); any value other than 1, 2
                // or 3 falls through to getCountDefault.
                count = when(sortType){
                    3->{
                        DomesticDataBase.instance.getPrivacyDao().getCountSortThree(type)
                    }
                    2->{
                        DomesticDataBase.instance.getPrivacyDao().getCountSortTwo(type)
                    }
                    1->{
                        DomesticDataBase.instance.getPrivacyDao().getCountSortOne(type)
                    }
                    else->{
                        DomesticDataBase.instance.getPrivacyDao().getCountDefault(type)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // Setting value must happen on the main thread, which is why the code switches
                // back to Main.
                privacyCount.value = count
            }
        }
    }
}
