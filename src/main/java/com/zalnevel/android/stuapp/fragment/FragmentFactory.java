/*
 * Creates or reuses the app's screens by integer type. createFragment first looks the type up in a
 * shared static cache keyed by the type's decimal string. If the cached entry's activity is
 * finishing, the entry is discarded. On a miss, a new instance is built from the type table and
 * stored. clearCache empties the same cache that createFragment fills.
 */
package com.zalnevel.android.stuapp.fragment;

import com.zalnevel.android.stuapp.common.LruCache;

public class FragmentFactory
{

    /**
     * Public and static, so every caller shares one cache for the whole process; it is created
     * with a capacity argument of 5 and keyed by strings such as "13".
     */
    public static LruCache<String, BaseFragment> fragmentCache = new LruCache<String, BaseFragment>(5);

    /**
     * Returns the cached fragment for type when one is usable, otherwise a new one; a type with no
     * case below returns null.
     */
    public static BaseFragment createFragment(int type)
    {
        // "" + type turns 13 into "13", the same key form used by put and remove below.
        BaseFragment cachedFragment = fragmentCache.get("" + type);
        // A fragment whose activity is finishing is dropped so that a new instance is built. A
        // fragment with no activity (getActivity() returns null) is kept and reused.
        if (cachedFragment != null && cachedFragment.getActivity() != null && (cachedFragment.getActivity()).isFinishing()) {
            fragmentCache.remove("" + type);
            cachedFragment = null;
        }
        BaseFragment fragment = cachedFragment;
        try {
            // Integer division picks the group of ten: type 13 gives 1 and is matched by inner
            // case 13. Negative values such as -1 divide to 0, match no inner case and fall
            // through.
            switch (type / 10) {
                case 0:
                    switch (type) {
                        case 0:
                            // Each case builds an instance only on a cache miss; a hit passes
                            // straight through with the cached fragment.
                            if (fragment == null) {
                                fragment = new YinDaoFragment();
                            }

                            break;
                        case 1:
                            if (fragment == null) {
                                fragment = new LoginFragment();
                            }
                            break;
                        case 2:
                            if (fragment == null) {
                                fragment = new Register1Fragment();
                            }
                            break;
                        case 3:
                            if (fragment == null) {
                                fragment = new Register2Fragment();
                            }
                            break;
                        case 4:
                            if (fragment == null) {
                                fragment = new StudyFragment();
                            }
                            break;
                        case 5:
                            if (fragment == null) {
                                fragment = new ClassFragment();
                            }
                            break;
                        case 6:
                            if (fragment == null) {
                                fragment = new MineFragment();
                            }
                            break;
                        case 7:
                            if (fragment == null) {
                                fragment = new MyCourseFragment();
                            }
                            break;
                        case 8:
                            if (fragment == null) {
                                fragment = new StudyTaskFragment();
                            }
                            break;
                        case 9:
                            if (fragment == null) {
                                fragment = new StudyTaskDetailFragment();
                            }
                            break;
                    }
                    break;
                case 1:
                    switch (type) {
                        case 10:
                            if (fragment == null) {
                                fragment = new MessageFragment();
                            }
                            break;
                        case 11:
                            if (fragment == null) {
                                fragment = new AccountSecurityFragment();
                            }
                            break;
                        case 12:
                            if (fragment == null) {
                                fragment = new SettingFragment();
                            }
                            break;
                        case 13:
                            if (fragment == null) {
                                fragment = new PersonalInfoFragment();
                            }
                            break;
                        case 14:
                            if (fragment == null) {
                                fragment = new ModifyPasswordFragment();
                            }
                            break;
                        case 15:
                            if (fragment == null) {
                                fragment = new ZhiuniubiFragment();
                            }
                            break;
                        case 16:
                            if (fragment == null) {
                                fragment = new AboutFragment();
                            }
                            break;
                        case 17:
                            if (fragment == null) {
                                fragment = new ForgetPassword1Fragment();
                            }
                            break;
                        case 18:
                            if (fragment == null) {
                                fragment = new ForgetPassword2Fragment();
                            }
                            break;
                        case 19:
                            if (fragment == null) {
                                fragment = new ForgetPassword3Fragment();
                            }
                            break;
                    }
                    break;
                case 2:
                    switch (type) {
                        case 20:
                            if (fragment == null) {
                                fragment = new PerfectInfoFragment();
                            }
                            break;
                        case 21:
                            if (fragment == null) {
                                fragment = new CourseDetailFragment();
                            }
                            break;
                        case 22:
                            if (fragment == null) {
                                fragment = new StartFragment();
                            }
                            break;
                        case 23:
                            if (fragment == null) {
                                fragment = new CommonWebFragment();
                            }
                            break;
                    }
                    break;
            }
            // Only misses are stored. A type with no case and no cache entry reaches here with
            // fragment still null, and that null is put under its key.
            if (cachedFragment == null) {
                fragmentCache.put("" + type, fragment);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            fragmentCache.clear();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    /**
     * Makes the next createFragment call for every type build a fresh instance.
     */
    public static void clearCache()
    {
        fragmentCache.clear();
    }
}
