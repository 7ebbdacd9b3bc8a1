/*
 * ButterKnife binder for CardAproveActivity: bind looks up the WebView, ProgressView and error
 * ImageView by id in the source and assigns them to the activity's fields, and unbind clears the
 * same three fields.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.utils.ProgressView;

public class CardAproveActivity$$ViewBinder<T extends CardAproveActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing from the layout, and castView checks the
		// type; the quoted field names appear in their error messages.
		view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
		target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
		view = finder.findRequiredView(source, R.id.commwebkit_webview_pr, "field 'mProgressView'");
		target.mProgressView = finder.castView(view, R.id.commwebkit_webview_pr, "field 'mProgressView'");
		view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
		target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
	}

	@Override
	public void unbind(T target) {
		// Drops the view references so the activity no longer holds views after unbinding.
		target.mWebview = null;
		target.mProgressView = null;
		target.imageView = null;
	}
}
