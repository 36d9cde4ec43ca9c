/*
 * Stand-in for the Android support library v4 class android.support.v4.app.Fragment.
 * It is a framework android.app.Fragment, so the framework's FragmentManager runs its lifecycle,
 * back stack and state. The app calls and overrides the callbacks under two names: the real one
 * and the obfuscated one of the app's shrunk build (a(Bundle) = onCreate, r() = onResume, ...).
 * The framework calls the real name; the stand-in's real name does the framework's part and then
 * hands on to the obfuscated name, so a callback overridden under either name is the one that runs.
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    /** instantiate(Context, String): a new instance of the named Fragment class. */
    public static Fragment instantiate(Context context, String className) {
        return (Fragment) android.app.Fragment.instantiate(context, className);
    }

    /** instantiate(Context, String, Bundle): a new instance with the arguments set. */
    public static Fragment instantiate(Context context, String className, Bundle args) {
        return (Fragment) android.app.Fragment.instantiate(context, className, args);
    }

    /** Obfuscated instantiate(Context, String). */
    public static Fragment a(Context context, String className) {
        return instantiate(context, className);
    }

    // ---- lifecycle: the framework calls the real name, which hands on to the obfuscated one ----

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    /** Obfuscated onAttach(Activity). */
    public void a(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    /** Obfuscated onCreate(Bundle). */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Obfuscated onCreateView(LayoutInflater, ViewGroup, Bundle); no view by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    /** Obfuscated onActivityCreated(Bundle). */
    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        c();
    }

    /** Obfuscated onStart(). */
    public void c() {
    }

    @Override
    public void onResume() {
        super.onResume();
        r();
    }

    /** Obfuscated onResume(). */
    public void r() {
    }

    @Override
    public void onPause() {
        super.onPause();
        s();
    }

    /** Obfuscated onPause(). */
    public void s() {
    }

    @Override
    public void onStop() {
        super.onStop();
        d();
    }

    /** Obfuscated onStop(). */
    public void d() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        e();
    }

    /** Obfuscated onDestroyView(). */
    public void e() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        t();
    }

    /** Obfuscated onDestroy(). */
    public void t() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    /** Obfuscated onDetach(). */
    public void b() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** Obfuscated onActivityResult(int, int, Intent). */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    // ---- obfuscated names of plain framework members ----

    /** Obfuscated setHasOptionsMenu(boolean). */
    public void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** Obfuscated getArguments(). */
    public Bundle g() {
        return getArguments();
    }

    /** Obfuscated setArguments(Bundle). */
    public void g(Bundle args) {
        setArguments(args);
    }

    /**
     * Obfuscated name that the shrunk build shares between setArguments(Bundle) on a Fragment and
     * onCreateDialog(Bundle) on a DialogFragment (v overrides it). On a Fragment it sets the
     * arguments; it makes no dialog.
     */
    public Dialog c(Bundle args) {
        setArguments(args);
        return null;
    }

    /** Obfuscated getActivity(), typed as the support activity. */
    public FragmentActivity h() {
        return (FragmentActivity) getActivity();
    }

    /** Obfuscated getResources(). */
    public Resources i() {
        return getResources();
    }

    /** Obfuscated startActivity(Intent). */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Obfuscated startActivityForResult(Intent, int). */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
