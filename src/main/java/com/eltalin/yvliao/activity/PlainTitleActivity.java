/*
 * Base for the app's simple pages. A subclass passes a title to the constructor or sets it in
 * initVariables. Every hook here does nothing except initViews, which shows a bare layout under
 * the title bar. Form pages call form() from initViews, use et1 and et2, and handle the button in
 * onClick, where empty() stops on blank input.
 */
package com.eltalin.yvliao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltalin.yvliao.R;
import com.eltalin.yvliao.base.BaseFragmentActivity;
import com.eltalin.yvliao.utils.ToastUtils;
import com.eltalin.yvliao.widget.TitleBarUtils;

/**
 * 带标题栏的页面: 默认只有标题栏, 子类给出标题; 表单页用 form()
 */
public abstract class PlainTitleActivity extends BaseFragmentActivity {
    /**
     * Package-private so subclasses can set it after construction, before titleBar draws it.
     */
    String title;
    /**
     * Null until form() runs; only pages that call form() may use et1 and et2.
     */
    EditText et1;
    EditText et2;

    protected PlainTitleActivity(String title) {
        this.title = title;
    }

    static void start(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Looks up the current content view, so it must come after setContentView.
     */
    View titleBar(int iconRes) {
        return TitleBarUtils.setTitle(findViewById(android.R.id.content), title, iconRes);
    }

    /**
     * 表单: 两个输入框(提示为 null 的隐藏)和一个按钮, 点击交给 onClick
     */
    void form(String hint1, String hint2, String button) {
        // The form layout must be set before the fields, the button and the title bar are looked
        // up.
        setContentView(R.layout.activity_form);
        titleBar(0);
        et1 = findViewById(R.id.et_form_1);
        et2 = findViewById(R.id.et_form_2);
        hint(et1, hint1);
        hint(et2, hint2);
        Button submit = findViewById(R.id.bt_form_submit);
        submit.setText(button);
        // The activity itself is the listener, so subclasses handle the submit in their onClick
        // override.
        submit.setOnClickListener(this);
    }

    private void hint(EditText editText, String hint) {
        // A null hint hides the field entirely; for example form(null, null, "x") shows only the
        // button.
        if (hint == null) editText.setVisibility(View.GONE);
        else editText.setHint(hint);
    }

    /**
     * 为空时提示并返回 true
     */
    boolean empty(String text, String toast) {
        // TextUtils.isEmpty is true for null and for "", so both show the toast and return true.
        if (!TextUtils.isEmpty(text)) return false;
        ToastUtils.showToast(toast);
        return true;
    }

    @Override
    protected void initVariables(Intent intent) {
    }

    @Override
    protected void processSaveBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        // Default page: bare layout with the title bar, for subclasses that override nothing.
        setContentView(R.layout.activity_plain);
        titleBar(0);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void fragmentActivitySaveInstanceState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
    }
}
