/*
 * Connects ScannerActivity's scanner view and album text view to the layout, and sends clicks on
 * the album view and the back button to the activity's onClick; unbind clears both fields again.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlevio.userblankcard_android.R;

public class ScannerActivity$$ViewBinder<T extends ScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from source, and the quoted description names
    // the field in that error.
    target.mScannerView = finder.castView(finder.findRequiredView(source, R.id.scan_view, "field 'mScannerView'"), R.id.scan_view, "field 'mScannerView'");
    View view;
    view = finder.findRequiredView(source, R.id.xiaobai_photo_album, "field 'xiaobaiPhotoAlbum' and method 'onClick'");
    target.xiaobaiPhotoAlbum = finder.castView(view, R.id.xiaobai_photo_album, "field 'xiaobaiPhotoAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is not kept in a field; only its click is wired.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mScannerView = null;
    target.xiaobaiPhotoAlbum = null;
  }
}
