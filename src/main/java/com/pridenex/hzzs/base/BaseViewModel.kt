/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package com.pridenex.hzzs.base

import androidx.lifecycle.ViewModel

class BaseViewModel : ViewModel() {

}
