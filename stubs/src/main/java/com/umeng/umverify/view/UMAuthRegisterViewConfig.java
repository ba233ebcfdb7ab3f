/*
 * Stand-in for Umeng's one-click login SDK, which can't be had here: a view that the module
 * registers on the auth page. A click on the view calls its UMCustomInterface.
 */
package com.umeng.umverify.view;

import android.view.View;

import com.umeng.umverify.listener.UMCustomInterface;

public class UMAuthRegisterViewConfig {

    private final View view;

    private UMAuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
        public static final int ROOT_VIEW_ID_TITLE_BAR = 1;
        public static final int ROOT_VIEW_ID_NUMBER = 2;
    }

    public static class Builder {
        private View view;
        private UMCustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** Where the view goes on the page; this stand-in lays out no page, so it keeps no place. */
        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            final UMCustomInterface onClick = customInterface;
            if (onClick != null) {
                view.setOnClickListener(v -> onClick.onClick(v.getContext()));
            }
            return new UMAuthRegisterViewConfig(view);
        }
    }
}
