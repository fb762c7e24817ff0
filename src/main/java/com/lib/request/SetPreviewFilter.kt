/*
 * Accepts names starting with prefix followed by 'v'; a null name never matches.
 */
package com.lib.request

import java.io.File
import java.io.FilenameFilter

class SetPreviewFilter(private val prefix: String) : FilenameFilter {
	override fun accept(dir: File?, name: String?): Boolean {
		return name?.startsWith(prefix + 'v') ?: false
	}
}
