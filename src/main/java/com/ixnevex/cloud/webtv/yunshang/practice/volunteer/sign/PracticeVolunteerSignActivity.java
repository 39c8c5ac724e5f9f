/*
 * Builds the sign-up form from two server option lists and a team list, keeps the ticks of both
 * option grids in one shared set, and posts everything in one request. Each grid is wired by
 * initOptions, which loads it through getOptions; once loaded, toggle folds it to four items, and
 * the "more" buttons call toggle again. The kind radio group switches between the person-only
 * section (table2) and the team section (table4). Commit first checks login, then the required
 * fields, then posts, and closes the screen only on success.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.GenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.base.Url;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOption;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOrg;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.RouterManager;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * The volunteer sign-up form, for a person or a team: the choices come from the server (kind 1 the
 * service wishes, kind 2 the skills), the team from the site's teams.
 */
@Route("practice_volunteer_sign")
public class PracticeVolunteerSignActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    RadioGroup sex;
    @BindView(R.id.type)
    RadioGroup type;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.political_spinner)
    Spinner politicalSpinner;
    @BindView(R.id.organization)
    TextView organization;
    @BindView(R.id.table2)
    LinearLayout table2;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.table3)
    CardView table3;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.table5)
    CardView table5;
    @BindView(R.id.recycle_view2)
    RecyclerView recycleView2;
    @BindView(R.id.load_mask2)
    LoadingLayout loadMask2;
    @BindView(R.id.more2)
    TextView more2;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.table4)
    LinearLayout table4;
    @BindView(R.id.contract_cb)
    CheckBox contractCheck;
    @BindView(R.id.contact_layout)
    RelativeLayout contactLayout;
    @BindView(R.id.install)
    TextView install;
    @BindView(R.id.add_contract)
    TextView addContract;
    @BindView(R.id.contact_recyclerview)
    RecyclerView contactRv;
    @BindView(R.id.team_name)
    EditText teamName;
    @BindView(R.id.summary)
    EditText summary;
    @BindView(R.id.workplace)
    EditText workPlace;

    /**
     * Set only when a team is picked in the chooseOrganization dialog; until then it stays null
     * and is sent as it is.
     */
    private String orgId;
    /**
     * Each option kind keeps two lists: the full server list and the list its adapter shows, which
     * is either all of it or its first four. The adapter holds the shown list object itself, so
     * that list is always refilled in place and never reassigned.
     */
    private List<PracticeOptionBean> services = new ArrayList<>();
    private List<PracticeOptionBean> shownServices = new ArrayList<>();
    private List<PracticeOptionBean> skills = new ArrayList<>();
    private List<PracticeOptionBean> shownSkills = new ArrayList<>();
    /**
     * Ticks from both grids land in this one set. ids() later picks each kind's ids by testing its
     * full list against the set, so a folded-away option stays chosen. HashSet membership uses the
     * bean's equals and hashCode.
     */
    private Set<PracticeOptionBean> chosen = new HashSet<>();
    /**
     * Rows of "name phone" added by addContact; the contact list's adapter shows this very list,
     * and commit sends it comma-joined.
     */
    private List<String> contacts = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_volunteer_sign);
        ButterKnife.bind(this);
        // The stored "userName" value is shown here and is what commit sends as the phone field.
        phone.setText((String) AppContext.getApp().getConValue("userName"));
        // The form sends the user's own head icon, which the user's info page changes.
        Glide.with(this).load((String) AppContext.getApp().getConValue("headicon"))
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into(headIcon);
        // Checking the team button hides table2 and shows table4; checking any other button does
        // the reverse. The listener fires only on a change, so the layout's initial visibility
        // decides the first state.
        type.setOnCheckedChangeListener((group, checkedId) -> {
            table2.setVisibility(checkedId == R.id.type_team ? View.GONE : View.VISIBLE);
            table4.setVisibility(checkedId == R.id.type_team ? View.VISIBLE : View.GONE);
        });
        contactRv.setLayoutManager(new LinearLayoutManager(this));
        contactRv.setAdapter(new CommonAdapter<String>(this, android.R.layout.simple_list_item_1, contacts) {
            @Override
            protected void convert(ViewHolder holder, String contact, int position) {
                holder.setText(android.R.id.text1, contact);
            }
        });
        // Kind "1" feeds the first grid and kind "2" the second; each call gets its own lists,
        // grid, mask and more button, so the two loads run independently.
        initOptions("1", services, shownServices, recycleView, loadMask, more);
        initOptions("2", skills, shownSkills, recycleView2, loadMask2, more2);
    }

    private void initOptions(final String kind, final List<PracticeOptionBean> all, final List<PracticeOptionBean> shown,
                             final RecyclerView rv, final LoadingLayout mask, final TextView more) {
        // Two-column grid of check boxes.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(new CommonAdapter<PracticeOptionBean>(this, R.layout.item_practice_option, shown) {
            @Override
            protected void convert(ViewHolder holder, final PracticeOptionBean option, int position) {
                CheckBox box = holder.getView(R.id.option);
                // The listener must be cleared before setChecked. A recycled box still carries the
                // listener of the option it showed before, so setChecked would otherwise add that
                // old option to chosen or remove it.
                box.setOnCheckedChangeListener(null);
                box.setText(option.getName());
                // The checked state comes from chosen on every bind, so ticks survive folding,
                // unfolding and scrolling.
                box.setChecked(chosen.contains(option));
                box.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        chosen.add(option);
                    } else {
                        chosen.remove(option);
                    }
                });
            }
        });
        // The mask's reload button re-runs the same request into the same lists.
        mask.setOnReloadListener(v -> getOptions(kind, all, shown, rv, mask, more));
        getOptions(kind, all, shown, rv, mask, more);
    }

    private void getOptions(String kind, final List<PracticeOptionBean> all, final List<PracticeOptionBean> shown,
                            final RecyclerView rv, final LoadingLayout mask, final TextView more) {
        // The mask stays in the loading state until either callback replaces it.
        mask.setStatus(LoadingLayout.Loading);
        OkHttpUtils.get()
                .url(Url.GET_VOLUNTEER_OPTION)
                .addParams("siteId", "136")
                .addParams("type", kind)
                .build()
                .execute(new GenericsCallback<JsonPracticeOption>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mask.setErrorText("获取选项失败，请重新尝试！").setStatus(LoadingLayout.Error);
                    }

                    @Override
                    public void onResponse(JsonPracticeOption response, int id) {
                        // Only code 200 with non-null data counts. Any other reply shows the empty
                        // state, while an empty list with code 200 shows success with no items and
                        // no more button.
                        if (response.getCode() == 200 && response.getData() != null) {
                            all.clear();
                            all.addAll(response.getData());
                            // Shown is first filled with everything, so toggle sees shown equal to
                            // all and folds it. For example, with 7 options, shown becomes the
                            // first 4 and the button reads "更多".
                            shown.clear();
                            shown.addAll(all);
                            toggle(all, shown, rv, more);
                            mask.setStatus(LoadingLayout.Success);
                        } else {
                            mask.setEmptyText("暂无选项").setStatus(LoadingLayout.Empty);
                        }
                    }
                });
    }

    /** Shows all the choices when only the first four show, else the first four. */
    private void toggle(List<PracticeOptionBean> all, List<PracticeOptionBean> shown, RecyclerView rv, TextView more) {
        // Open is true while fewer items are shown than exist. With 7 options, the first call (4
        // shown) shows all 7 with "收起", and the next call (7 shown) goes back to 4 with "更多". With
        // 3 options, 3 shown equals 3, so it folds to min(4, 3) = 3.
        boolean open = shown.size() < all.size();
        shown.clear();
        // addAll copies the items out of the subList view, so shown keeps no link to all's
        // structure.
        shown.addAll(open ? all : all.subList(0, Math.min(4, all.size())));
        more.setText(open ? "收起" : "更多");
        // The more button appears only when there are more than four options; with four or fewer,
        // folding and unfolding look the same.
        more.setVisibility(all.size() > 4 ? View.VISIBLE : View.GONE);
        rv.getAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.organization, R.id.more, R.id.more2, R.id.head_icon, R.id.install, R.id.add_contract, R.id.back_btn, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.organization:
                chooseOrganization();
                break;
            case R.id.more:
                toggle(services, shownServices, recycleView, more);
                break;
            case R.id.more2:
                toggle(skills, shownSkills, recycleView2, more2);
                break;
            case R.id.head_icon:
                // The head icon image is loaded only in onCreate, whereas commit reads the
                // "headicon" value again when it posts.
                Router.build("user_info").go(this);
                break;
            case R.id.install:
                new AlertDialog.Builder(this).setTitle("志愿者服务协议").setMessage(R.string.practice_agreement)
                        .setPositiveButton("同意", (dialog, which) -> contractCheck.setChecked(true)).show();
                break;
            case R.id.add_contract:
                addContact();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit:
                commit();
                break;
        }
    }

    /**
     * The team list is fetched anew on every tap; nothing is cached between taps.
     */
    private void chooseOrganization() {
        OkHttpUtils.get()
                .url(Url.GET_PRACTICE_TEAM_LIST)
                .addParams("siteId", "136")
                .build()
                .execute(new GenericsCallback<JsonPracticeOrg>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取服务队失败，请重新尝试！", 4);
                    }

                    @Override
                    public void onResponse(JsonPracticeOrg response, int id) {
                        final List<PracticeOrgBean> orgs = response.getData();
                        // A non-200 code, a null list and an empty list all give the same toast,
                        // and no dialog opens.
                        if (response.getCode() != 200 || orgs == null || orgs.isEmpty()) {
                            showToast("暂无服务队！", 4);
                            return;
                        }
                        // Dialog rows follow the order of orgs, so the clicked index picks the
                        // matching bean directly.
                        String[] names = new String[orgs.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = orgs.get(i).getName();
                        }
                        new AlertDialog.Builder(PracticeVolunteerSignActivity.this).setTitle("选择服务队")
                                .setItems(names, (dialog, which) -> {
                                    // The numeric id becomes a string by concatenation; the field
                                    // shows the team's name.
                                    orgId = orgs.get(which).getId() + "";
                                    organization.setText(orgs.get(which).getName());
                                }).show();
                    }
                });
    }

    private void addContact() {
        final EditText contactName = new EditText(this);
        final EditText contactPhone = new EditText(this);
        contactName.setHint("联系人姓名");
        contactPhone.setHint("联系电话");
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(contactName);
        box.addView(contactPhone);
        new AlertDialog.Builder(this).setTitle("添加联系人").setView(box).setNegativeButton("取消", null)
                .setPositiveButton("添加", (dialog, which) -> {
                    // A row is added only when both fields are non-empty, untrimmed; otherwise the
                    // dialog closes and nothing changes.
                    if (StringUtils.isNotEmpty(contactName.getText().toString()) && StringUtils.isNotEmpty(contactPhone.getText().toString())) {
                        contacts.add(contactName.getText() + " " + contactPhone.getText());
                        contactRv.getAdapter().notifyDataSetChanged();
                    }
                }).show();
    }

    private void commit() {
        // A user who is not logged in is sent to login before any field is checked.
        if (!LoginUtils.isLogin()) {
            RouterManager.routerLogin(this, 0);
            return;
        }
        // Any state other than the team button being checked, including no button checked, counts
        // as a person.
        boolean team = type.getCheckedRadioButtonId() == R.id.type_team;
        String error = null;
        // The checks stop at the first failure, so only one message shows. Name is checked for
        // both kinds, sex only for a person, team name only for a team, and the agreement last.
        if (StringUtils.isEmpty(name.getText().toString())) {
            error = "请输入姓名！";
        } else if (!team && sex.getCheckedRadioButtonId() == -1) {
            error = "请选择性别！";
        } else if (team && StringUtils.isEmpty(teamName.getText().toString())) {
            error = "请输入团体名称！";
        } else if (!contractCheck.isChecked()) {
            error = "请阅读并同意《志愿者服务协议》！";
        }
        if (error != null) {
            showToast(error, 4);
            return;
        }
        // One request serves both kinds: type "2" is a team and "1" a person. For a team, sex and
        // political are sent blank, while the team and person text fields are sent as typed either
        // way. Sex is "1" for the male button and "2" otherwise.
        OkHttpUtils.post()
                .url(Url.SIGN_FOR_VOLUNTEER)
                .addParams("siteId", "136")
                .addParams("phone", phone.getText().toString())
                .addParams("name", name.getText().toString().trim())
                .addParams("type", team ? "2" : "1")
                .addParams("sex", team ? "" : sex.getCheckedRadioButtonId() == R.id.sex_male ? "1" : "2")
                .addParams("political", team ? "" : politicalSpinner.getSelectedItem().toString())
                .addParams("workplace", workPlace.getText().toString().trim())
                .addParams("address", address.getText().toString().trim())
                .addParams("orgId", orgId)
                .addParams("logo", (String) AppContext.getApp().getConValue("headicon"))
                .addParams("services", ids(services))
                .addParams("skills", ids(skills))
                .addParams("teamName", teamName.getText().toString().trim())
                .addParams("summary", summary.getText().toString().trim())
                .addParams("contacts", TextUtils.join(",", contacts))
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("提交失败，请重新尝试！", 4);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Only code 200 shows success and closes the screen. Otherwise the
                        // server's message is shown, or the default text when that message is
                        // empty.
                        if (response.getCode() == 200) {
                            showToast("注册成功！", 4);
                            finish();
                        } else {
                            showToast(StringUtils.isNotEmpty(response.getMessage()) ? response.getMessage() : "提交失败，请重新尝试！", 4);
                        }
                    }
                });
    }

    /** The ids of the chosen options of one list, comma-separated. */
    private String ids(List<PracticeOptionBean> options) {
        // Walks the full list rather than the shown one, so folded options count, and ids keep
        // server order. For example, options 3, 5 and 8 with 3 and 8 ticked give "3,8"; with none
        // ticked, the result is an empty string.
        List<String> ids = new ArrayList<>();
        for (PracticeOptionBean option : options) {
            if (chosen.contains(option)) {
                ids.add(option.getId() + "");
            }
        }
        return TextUtils.join(",", ids);
    }
}
