/*
 * Glide target that puts a loaded Drawable into the view passed as the second constructor
 * argument, which must be a CircleImageView.
 */
package com.dordenix.meetup.ui.message

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.transition.Transition

import de.hdodenhof.circleimageview.CircleImageView

import com.bumptech.glide.request.target.CustomViewTarget

class AvatarImageTarget(private val avatarView: View, view: View): CustomViewTarget<View, Drawable>(view) {
    /**
     * Failure and clear callbacks do nothing, so the view keeps whatever image it already had.
     */
    override fun onLoadFailed(drawable: Drawable?) {

    }

    override fun onResourceCleared(drawable: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (view as CircleImageView).setImageDrawable(resource)
    }
}
