package com.pridenex.hzzs.splash

import androidx.appcompat.app.AppCompatActivity
import com.pridenex.hzzs.R

/**
 * The launcher screen: R.layout.activity_main holds HomePageFragment.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main)
