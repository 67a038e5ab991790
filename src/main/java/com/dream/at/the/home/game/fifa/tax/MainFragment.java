package com.dream.at.the.home.game.fifa.tax;

import android.support.v4.app.Fragment;

/**
 * Base class of the top-level screens that MainActivity shows in its container.
 */
public class MainFragment extends Fragment {
}
