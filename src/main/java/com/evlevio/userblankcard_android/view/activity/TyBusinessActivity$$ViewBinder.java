/*
 * Binds TyBusinessActivity's bt_saotiao, et_iccid and tv_title, sends clicks on bt_saotiao and
 * btn_back to onClick, and nulls the three fields on unbind.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlevio.userblankcard_android.R;

public class TyBusinessActivity$$ViewBinder<T extends TyBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_saotiao, "field 'bt_saotiao' and method 'onClick'");
    target.bt_saotiao = finder.castView(view, R.id.bt_saotiao, "field 'bt_saotiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit and title views get no listeners here; the activity adds its own focus listener to
    // et_iccid.
    target.et_iccid = finder.castView(finder.findRequiredView(source, R.id.et_iccid, "field 'et_iccid'"), R.id.et_iccid, "field 'et_iccid'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // btn_back is looked up only to attach the listener and is not stored, so unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bt_saotiao = null;
    target.et_iccid = null;
    target.tv_title = null;
  }
}
