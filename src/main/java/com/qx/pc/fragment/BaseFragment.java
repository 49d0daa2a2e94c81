/*
 * Base for the app's fragments: it inflates the layout from getLayoutId, then calls initViews,
 * fetches the application and its ApiService, and calls initListeners. initData follows later, in
 * onActivityCreated. The context field holds a value only between onAttach and onDetach.
 */
package com.qx.pc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qx.pc.BaseApplication;
import com.qx.pc.api.ApiService;
import com.qx.pc.util.LogUtils;

public abstract class BaseFragment extends Fragment{


    public Context context;
    public View rootView;
    public ApiService apiClient;
    public BaseApplication app;

    protected String tag = this.getClass().getSimpleName();



    protected abstract int getLayoutId();

    /**
     * The cast is unchecked, so a view of the wrong type fails where the caller stores the result.
     */
    @SuppressWarnings("unchecked")
    protected final <E extends View> E findView(int id) {

        try {
            return (E) rootView.findViewById(id);
        } catch (ClassCastException ex) {
            LogUtils.logInfoTagged(tag, ex.getMessage());
            throw ex;
        }
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews runs before app and apiClient are set, so it must not use them; initListeners
        // may.
        rootView = inflater.inflate(getLayoutId(), null);
        initViews();
        app = (BaseApplication) getActivity().getApplication();

        apiClient = app.getApiService();
        initListeners();
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that arrive after detach see a null context.
        this.context = null;
    }
}
