/*
 * Declares an Application subclass that adds nothing to the base class.
 */
package com.dream.at.the.home.game.fifa.tax;

import android.app.Application;

public class Tax extends Application {
}
