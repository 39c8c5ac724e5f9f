/*
 * Binds the volunteer sign-up activity's views by resource ID into the target's fields and sends
 * clicks on eight views to the target's single onViewClicked. The bound views are form inputs
 * (text fields, radio groups, a spinner and a checkbox), two RecyclerView, LoadingLayout and
 * more-view triples, and a contacts list. The constructor runs on the UI thread after the layout
 * is set. unbind clears every field and detaches every listener, and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolunteerSignActivity_ViewBinding<T extends PracticeVolunteerSignActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Each of the eight clickable views is held here so unbind can detach its listener. back_btn and
   * commit are kept only here, because the target has no field for them.
   */
  private View view2131297293;

  private View view2131297202;

  private View view2131297203;

  private View view2131296921;

  private View view2131297008;

  private View view2131296362;

  private View view2131296436;

  private View view2131296661;

  @UiThread
  public PracticeVolunteerSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the ID is absent from the layout or the
    // view has another type, so a layout edit that drops or retypes a view fails here at bind
    // time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", RadioGroup.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", RadioGroup.class);
    // phone is bound as a TextView, while name and address are EditText, so only TextView methods
    // can be relied on for it.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.politicalSpinner = Utils.findRequiredViewAsType(source, R.id.political_spinner, "field 'politicalSpinner'", Spinner.class);
    // A view that is both a field and a click target is found once as a View, cast for the field
    // and kept for unbind, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.organization, "field 'organization' and method 'onViewClicked'");
    target.organization = Utils.castView(view, R.id.organization, "field 'organization'", TextView.class);
    view2131297293 = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity must
    // branch on the view's ID. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.table2 = Utils.findRequiredViewAsType(source, R.id.table2, "field 'table2'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.table3 = Utils.findRequiredViewAsType(source, R.id.table3, "field 'table3'", CardView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.table5 = Utils.findRequiredViewAsType(source, R.id.table5, "field 'table5'", CardView.class);
    // The second triple uses its own IDs and fields; the target tells the two lists apart only by
    // these field names.
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
    target.loadMask2 = Utils.findRequiredViewAsType(source, R.id.load_mask2, "field 'loadMask2'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    view2131297203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.table4 = Utils.findRequiredViewAsType(source, R.id.table4, "field 'table4'", LinearLayout.class);
    target.contractCheck = Utils.findRequiredViewAsType(source, R.id.contract_cb, "field 'contractCheck'", CheckBox.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.install, "field 'install' and method 'onViewClicked'");
    target.install = Utils.castView(view, R.id.install, "field 'install'", TextView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_contract, "field 'addContract' and method 'onViewClicked'");
    target.addContract = Utils.castView(view, R.id.add_contract, "field 'addContract'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_recyclerview, "field 'contactRv'", RecyclerView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", EditText.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
    target.workPlace = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workPlace'", EditText.class);
    // back_btn and commit are click-only, so their lookup messages name only the method.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check comes first, so a repeated call reports the misuse before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.name = null;
    target.sex = null;
    target.type = null;
    target.phone = null;
    target.address = null;
    target.politicalSpinner = null;
    target.organization = null;
    target.table2 = null;
    target.recycleView = null;
    target.table3 = null;
    target.loadMask = null;
    target.more = null;
    target.table5 = null;
    target.recycleView2 = null;
    target.loadMask2 = null;
    target.more2 = null;
    target.headIcon = null;
    target.headLayout = null;
    target.table4 = null;
    target.contractCheck = null;
    target.contactLayout = null;
    target.install = null;
    target.addContract = null;
    target.contactRv = null;
    target.teamName = null;
    target.summary = null;
    target.workPlace = null;

    // Listeners are removed through the views kept in this class, not the target's fields, which
    // are already null above and do not include back_btn or commit.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
