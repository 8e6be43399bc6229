/*
 * Keeps one shared MutableLiveData of duplicate-file lists. It is created lazily, under a lock, on
 * the first getInstance call.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement

import androidx.lifecycle.MutableLiveData
import app.meta.DuplicateFile

class XFFileDataLiveData private constructor() {
	val liveData: MutableLiveData<List<DuplicateFile>> = MutableLiveData()

	companion object {
		private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			XFFileDataLiveData()
		}

		fun getInstance(): XFFileDataLiveData {
			return instanceLazy.value
		}
	}

}
