/*
 * Wraps support FragmentManager transactions as FragmentActivity extensions, converts between dp
 * and pixels, and drives an app-share flow. Most fragment helpers tag each fragment with its class
 * simple name, so lookups by class in findFragmentBy and hasFragment find fragments added through
 * these helpers. share lists the activities that accept a plain-text send intent, then opens one
 * directly or shows a dialog whose clicks launch the chosen one.
 */
@file:JvmName("ActivityUtils")

package com.ixvirio.raveguardian.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TEXT
import android.content.pm.ResolveInfo
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager.VERTICAL
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.alerts.recycler_helper.RecyclerViewDecorationDivider
import com.ixvirio.raveguardian.mvp.chat.util.recycler.RecyclerViewSmoothScroller
import com.ixvirio.raveguardian.mvp.home.utils.ShareAppPackagesAdapter

/**
 * When popBackStackImmediate finds the tag, it pops back to that entry and the passed fragment is
 * never used; otherwise the fragment replaces whatever is in frame, with the four enter, exit and
 * pop animations.
 */
fun FragmentActivity.loadFragment(
  fragment: Fragment, frame: Int, addToBackStack: Boolean,
  tag: String = fragment.javaClass.simpleName
) {
  // Only add a new transaction when no back stack entry with this tag could be popped to
  val current = supportFragmentManager.popBackStackImmediate(tag, 0)
  if (!current) {
    val transaction = supportFragmentManager.beginTransaction()
      .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
      .replace(frame, fragment, tag)
    if (addToBackStack) {
      transaction.addToBackStack(tag)
    }
    transaction.commit()
  }
}

/**
 * Loads without adding to the back stack and returns the same instance cast to F, so the result is
 * never null.
 */
fun <F : Fragment> FragmentActivity.loadFragment(fragment: Fragment, frame: Int): F? {
  val tag = fragment.javaClass.simpleName
  loadFragment(fragment, frame, false, tag)
  return fragment as F
}

fun FragmentActivity.loadFragmentToBackStack(fragment: Fragment, frame: Int) {
  val tag = fragment.javaClass.simpleName
  loadFragment(fragment, frame, true, tag)
}

fun <F : Fragment> FragmentActivity.findFragmentBy(id: Int): F? {
  return supportFragmentManager.findFragmentById(id) as F?
}

fun <F : Fragment> FragmentActivity.findFragmentBy(tag: String): F? {
  return supportFragmentManager.findFragmentByTag(tag) as F?
}

/**
 * Looks up by the class simple name, which matches the default tag that the load, add and replace
 * helpers in this file assign.
 */
fun <F : Fragment> FragmentActivity.findFragmentBy(tag: Class<F>): F? {
  return supportFragmentManager.findFragmentByTag(tag.simpleName) as F?
}

/**
 * detach, attach, hide and show each commit their own transaction, and commit only schedules it,
 * so the change is not yet applied when the call returns.
 */
fun FragmentActivity.detach(fragment: Fragment) {
  supportFragmentManager.beginTransaction().detach(fragment).commit()
}

fun FragmentActivity.attach(fragment: Fragment) {
  supportFragmentManager.beginTransaction().attach(fragment).commit()
}

fun FragmentActivity.hide(fragment: Fragment) {
  supportFragmentManager.beginTransaction().hide(fragment).commit()
}

fun FragmentActivity.show(fragment: Fragment) {
  supportFragmentManager.beginTransaction().show(fragment).commit()
}

/**
 * A null receiver is a no-op, and a fragment with no activity makes the !! throw.
 */
fun Fragment?.remove() {
  if (null != this) {
    activity!!.supportFragmentManager.beginTransaction().remove(this).commit()
  }
}

/**
 * Uses add rather than replace, so fragments already in frame stay beneath the new one, and by
 * default the add goes on the back stack.
 */
fun FragmentActivity.addFragment(fragment: Fragment, frame: Int, addToBackStack: Boolean = true) {
  val transaction = supportFragmentManager.beginTransaction()
  val tag = fragment.javaClass.simpleName
  transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
    .add(frame, fragment, tag)
  if (addToBackStack) {
    transaction.addToBackStack(tag)
  }
  transaction.commit()
}

fun FragmentActivity.replaceFragmentStack(fragment: Fragment, frame: Int) {
  val transaction = supportFragmentManager.beginTransaction()
  val tag = fragment.javaClass.simpleName
  transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
    .replace(frame, fragment, tag)
  transaction.addToBackStack(tag)
  // commitAllowingStateLoss does not throw when the activity state is already saved, but the
  // change may be lost if the activity is later restored.
  transaction.commitAllowingStateLoss()
}

fun FragmentActivity.hasFragment(fragment: Class<out Fragment>): Boolean {
  return supportFragmentManager.findFragmentByTag(fragment.simpleName) != null
}

/**
 * Replaces without a back stack entry, so Back does not return to the previous fragment.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment, frame: Int) {
  val transaction = supportFragmentManager.beginTransaction()
  transaction
    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
    .replace(frame, fragment, fragment.javaClass.simpleName)
    .commit()
}

/**
 * commitNow runs the transaction synchronously before returning and permits no back stack entry,
 * and none is added here.
 */
fun FragmentActivity.replaceNow(fragment: Fragment, frame: Int) {
  val transaction = supportFragmentManager.beginTransaction()
  transaction
    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
    .replace(frame, fragment, fragment.javaClass.simpleName).commitNow()
}

/**
 * Pops the top back stack entry synchronously and discards the Boolean that says whether anything
 * was popped.
 */
fun FragmentActivity.popBackStack() {
  supportFragmentManager.popBackStackImmediate()
}

fun Context.convertDpToPixel(dp: Float): Float {
  // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 10 dp gives 10 * 3 = 30 px.
  return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Fragment.convertDpToPixel(dp: Float) = layoutInflater.context.convertDpToPixel(dp)

fun Context.convertPixelsToDp(px: Float): Float {
  // This is the inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
  return px / (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun Fragment.convertPixelsToDp(px: Float) = layoutInflater.context.convertPixelsToDp(px)

@SuppressLint("InflateParams")
fun share(activity: Activity, backgroundColor: Int, textColor: Int) {
  val packages: ArrayList<String> = arrayListOf()
  Intent().apply {
    action = Intent.ACTION_SEND
    type = "text/plain"
  }.let { intent ->
    val resInfoList = activity.packageManager.queryIntentActivities(intent, 0)
    // The copy keeps the same order as packages, so a clicked position indexes both lists
    // consistently.
    val resInfoListNew: ArrayList<ResolveInfo> = ArrayList(resInfoList)

    if (!resInfoList.isEmpty()) {
      resInfoList.forEach { resolveInfo ->
        val packageName = resolveInfo.activityInfo.packageName
        packages.add(packageName)
      }
    }

    when {
      // With several candidates the user picks from a dialog, with exactly one it is launched
      // directly, and with none nothing happens.
      packages.size > 1 -> {
        ShareAppPackagesAdapter(activity, packages)
          .apply {
            setOnAppPackageNameClickedListener(object :
              ShareAppPackagesAdapter.OnAppPackageNameClickedListener {
              override fun onAppPackageNameClicked(pos: Int) {
                launchApplication(activity, packages[pos], resInfoListNew[pos])
              }
            })
          }
          .let { shareAppPackagesAdapter ->
            val view: View =
              activity.layoutInflater.inflate(R.layout.dialog_share_app_packages_layout, null)
            val recyclerView =
              view.findViewById(R.id.shareAppDialogRecycler) as RecyclerView
            recyclerView.layoutManager = RecyclerViewSmoothScroller(activity)
            recyclerView.addItemDecoration(RecyclerViewDecorationDivider(activity, VERTICAL))
            recyclerView.adapter = shareAppPackagesAdapter
            val header = view.findViewById<TextView>(R.id.shareAppDialogHeader)
            header.setBackgroundColor(backgroundColor)
            header.setTextColor(textColor)
            AlertDialog.Builder(activity).apply {
              setCancelable(true)
              setView(view)
              // show returns the created dialog, which the custom close button dismisses;
              // setCancelable also lets Back close it.
              show().let { alert ->
                view.findViewById<Button>(R.id.shareAppDialogCloseButton).setOnClickListener {
                  alert.dismiss()
                }
              }
            }
          }
      }
      packages.size == 1 -> {
        launchApplication(activity, packages[0], resInfoList[0])
      }
    }
  }
}

/**
 * Builds an explicit send intent for the chosen activity, with the market_url string as text and
 * the app name as subject.
 */
private fun launchApplication(activity: Activity, packageName: String, resInfo: ResolveInfo) {
  Intent().apply {
    component = ComponentName(packageName, resInfo.activityInfo.name)
    action = Intent.ACTION_SEND
    type = "text/plain"
    putExtra(EXTRA_TEXT, activity.getString(R.string.market_url))
    putExtra(EXTRA_SUBJECT, activity.getString(R.string.app_name))
    setPackage(packageName)
  }.let { intent -> activity.startActivity(intent) }
}
