/*
 * Animates views: swapping two views' screen positions, rotating a view by a relative angle, and
 * shaking a view with a resource animation. A shared isSwapping flag lets only one swap run at a
 * time.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.view.View
import android.view.animation.AnimationUtils

object ViewAnimations {
    private var isSwapping: Boolean = false

    fun setSwapping(swapping:Boolean){
        isSwapping =swapping
    }
    // Y position of the view summed over all its parents up to the root view
    private fun getAbsoluteY(view:View):Float{
        return if(view.parent == view.rootView)
            view.y
        else
            view.y+getAbsoluteY(view.parent as View)
    }
    // X position of the view summed over all its parents up to the root view
    private fun getAbsoluteX(view:View):Float{
        return if(view.parent == view.rootView)
            view.x
        else
            view.x+getAbsoluteX(view.parent as View)
    }
    fun swapViews(fromView: View, toView: View, duration:Long, onSwap:()->Unit){
        // A call made while a swap is running is dropped, and its onSwap never runs; the flag
        // clears only in toView's end action or through setSwapping.
        if(isSwapping)
            return
        isSwapping = true
        val v1AbsX = getAbsoluteX(fromView)
        val v1AbsY = getAbsoluteY(fromView)
        val v2AbsX = getAbsoluteX(toView)
        val v2AbsY = getAbsoluteY(toView)
        // Both moves are relative to absolute offsets, so views in different parents still trade
        // places. For example, absolute x values of 100 and 300 give xBy(200) and xBy(-200).
        val animator1 =fromView.animate().xBy(v2AbsX-v1AbsX).yBy(v2AbsY-v1AbsY)
        val animator2 =toView.animate().xBy(v1AbsX-v2AbsX).yBy(v1AbsY-v2AbsY).withEndAction(Runnable {
            ViewAnimations.setSwapping(false)
            onSwap()})
        animator1.duration = duration
        animator2.duration = duration

    }
fun rotateView(view: View, degrees: Float, duration:Long, onRotate:()->Unit){
        val animator =view.animate().rotationBy(degrees).withEndAction(Runnable { onRotate() })
        animator.duration = duration
}

    fun shakeView(view:View,duration: Int = 50) {

        // The duration argument replaces whatever duration the shake resource defines.
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.shake)
        animation.duration = duration.toLong()
        view.startAnimation(animation)
    }
}
