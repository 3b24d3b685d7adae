/*
 * Fragment that inflates the personal information layout and, once its view exists, tells an
 * optional FragmentCallbacks that the TRAVEL_COMPANIONS page is shown. The callbacks object
 * reaches the private field only through FACTORY.newInstance or the static setListener, and
 * without one the report is skipped.
 */
package app.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.navigation.FragmentCallbacks;
import app.resources.ids.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * Fragment reported as the travel companions page
 */
public final class PersonalInformationFragment extends Fragment {

    public static final Factory FACTORY = new Factory(null);
    private HashMap viewCache;
    private FragmentCallbacks listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            // nothing is set up with the context here
        }

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.layout_mdp_fragment_personal_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onPageShown("TRAVEL_COMPANIONS");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public static final void setListener(PersonalInformationFragment fragment, FragmentCallbacks listener) {
        fragment.listener = listener;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The listener lives in a plain field, not in arguments, so a fragment the system
         * recreates through the no-argument constructor has no listener and reports nothing.
         */
        public final PersonalInformationFragment newInstance(FragmentCallbacks listener) {
            PersonalInformationFragment fragment = new PersonalInformationFragment();
            setListener(fragment, listener);
            return fragment;
        }

        /**
         * Public path to the private constructor, used to build FACTORY; the marker argument is
         * ignored.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
