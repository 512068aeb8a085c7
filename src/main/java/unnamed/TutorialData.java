/*
 * Plain holder of five public fields, none set here: a string-keyed value map, a list of Android
 * support Fragments, two untyped objects and a string-keyed PageState map.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class TutorialData
{

    public HashMap<String, Object> values;
    public ArrayList<Fragment> fragments;
    public Object payload;
    public Object tag;
    public HashMap<String, PageState> pages;
}
