/*
 * Binds TyBlankCardActivity's iv_sao, btn_qryOreder and versionNumberTv to their layout views,
 * sends clicks on the first two to onClick, and nulls all three on unbind.
 */
package com.evlevio.userblankcard_android.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlevio.userblankcard_android.R;

public class TyBlankCardActivity$$ViewBinder<T extends TyBlankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sao, "field 'iv_sao' and method 'onClick'");
    target.iv_sao = finder.castView(view, R.id.iv_sao, "field 'iv_sao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both listeners call the same onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.btn_qryOrder, "field 'btn_qryOreder' and method 'onClick'");
    target.btn_qryOreder = finder.castView(view, R.id.btn_qryOrder, "field 'btn_qryOreder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // versionNumberTv gets no listener; a missing or wrongly typed view here throws during bind.
    target.versionNumberTv = finder.castView(finder.findRequiredView(source, R.id.version_number_tv, "field 'versionNumberTv'"), R.id.version_number_tv, "field 'versionNumberTv'");
  }

  @Override public void unbind(T target) {
    target.iv_sao = null;
    target.btn_qryOreder = null;
    target.versionNumberTv = null;
  }
}
