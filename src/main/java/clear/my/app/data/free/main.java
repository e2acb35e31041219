/*
 * Lists the installed packages and, on a rooted device, clears the data of the packages the user
 * ticks, with banner and interstitial ads around the list. Android lifecycle callbacks forward
 * into an event runtime (processBA, activityBA), which calls the static underscore methods by
 * name, such as _activity_create for "activity_create" or _ab_itemclicked for the "ab" action bar.
 * Creation is deferred: onCreate installs an empty layout, WaitForLayout polls until it has a
 * width, and afterFirstLayout then builds activityBA, runs _process_globals once per process and
 * _globals per instance, and raises activity_create and activity_resume. Package listing and
 * clearing run shell scripts written to the internal cache, and their output fills the static
 * arrays that _populatepackagelist turns into rows. Handlers share state through static fields and
 * the mostCurrent instance.
 */
package clear.my.app.data.free;

import amgsoft.ag.otherlib.OtherLib;
import amgsoft.ag.utils.AmgLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity {
    /**
     * False from onCreate until WaitForLayout sees a laid-out width. While it is false, later
     * polls keep waiting; once true, they stop, so afterFirstLayout runs only once per created
     * instance.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance currently in front. It is set in onCreate and onResume and cleared in onPause.
     * Every static handler below reaches views and wrappers through it, so those handlers assume
     * it is non-null when the runtime calls them.
     */
    public static main mostCurrent;
    /**
     * Weak handle to an instance that paused without finishing. A later non-first onCreate
     * finishes that instance, so only one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event runtime, created on the first onCreate only and kept across instances.
     * Every lifecycle hook and event goes through it.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised. It picks between creating processBA
     * and finishing the previous instance, and it is passed to _activity_create as its first-time
     * flag.
     */
    static boolean isFirst = true;
    /**
     * Latch that makes initializeProcessGlobals run _process_globals at most once per process,
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Result of the root check in _activity_create. When false, the clear action (index 1) and the
     * reload action (index 3) stop early.
     */
    public static boolean _rooted = false;
    public static Accessibility _accessibility = null;
    public static int _packagecount = 0;
    public static boolean _dialogopen = false;
    public static boolean _loading = false;
    /**
     * Starts true in _process_globals, becomes false when a banner fails to load and true again
     * when one arrives. While it is false, the clear action shows a message instead of clearing.
     */
    public static boolean _adreceived = false;
    public static String _banneradid = "";
    public static String _interstitialadid = "";
    /**
     * User font scale read in _activity_create. _applyfontscale divides text sizes by it, so it
     * must be non-zero by then.
     */
    public static float _fontscale = 0.0F;
    public static int _listindex = 0;
    public static int _shellexitcode = 0;
    public static String _runnerpath = "";
    public static String _commandpath = "";
    public static boolean _actionpending = false;
    /**
     * One entry per shell output line, such as "package:com.x". _populatepackagelist strips the
     * prefix in place, so after population the entries hold bare package names used for icons,
     * labels and clearing.
     */
    public static String[] _packagenames = null;
    public static boolean _allselected = false;
    /**
     * Fixed 9999 slots filled from index 0 by the clear action. Entries beyond _selectedcount keep
     * stale or empty values and are never read.
     */
    public static String[] _selectedpackages = null;
    /**
     * Index of the last filled slot in _selectedpackages, not a count. With two ticked boxes it
     * ends at 1, and _clearselectedpackages loops 0 through 1 inclusive.
     */
    public static int _selectedcount = 0;
    public static boolean _internetok = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress handler exists, looked up on the first key press only.
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PackageManagerWrapper _packagemanager = null;
    public ActionBarWrapper _actionbar = null;
    public GradientDrawable _rowbackground = null;
    public GradientDrawable _screenbackground = null;
    public Phone _phone = null;
    /**
     * Collects stdout of every Phone.Shell call. Each shell method re-initializes it first, so the
     * output parsed afterwards belongs to that call alone.
     */
    public StringBuilderWrapper _shelloutput = null;
    public StringBuilderWrapper _shellerror = null;
    public OtherLib _otherlib = null;
    public BitmapDrawable _appicondrawable = null;
    public BitmapDrawable _deleteicondrawable = null;
    public BitmapDrawable _changeicondrawable = null;
    public ScrollViewWrapper _sv = null;
    /**
     * Parallel arrays indexed by row number: entry i of each holds the checkbox, icon, name label
     * and separator for _packagenames[i]. They are sized 9999 in _globals, so at most 9999 rows
     * fit.
     */
    public CompoundButtonWrapper.CheckBoxWrapper[] _packagecheckboxes = null;
    public LabelWrapper[] _iconlabels = null;
    public LabelWrapper[] _namelabels = null;
    public ImageViewWrapper[] _separatorimages = null;
    /**
     * Bitmap loaded from the assets file separator.png in _populatepackagelist and shared by every
     * separator image row.
     */
    public CanvasWrapper.BitmapWrapper _separatorbitmap = null;
    public AdViewWrapper _bannerad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public AmgLib _amglib = null;
    public ButtonWrapper _ppolicy = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA and sets the device scale. Later
        // creations reuse both and instead finish any lingering previous instance.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "clear.my.app.data.free",
                    "clear.my.app.data.free.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // Must run before setContentView, because Android rejects window feature requests
            // after content is added.
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Clears the stale activity runtime of an earlier instance. afterFirstLayout installs the
        // new one only once the layout has a size.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity decides whether the layout wait starts now. When it returns false, it
        // takes over running wl itself, after its starter work.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // Polls can outlive the instance that scheduled them. If a newer instance has taken over,
        // this one builds nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "clear.my.app.data.free", "clear.my.app.data.free.main");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so that views created by this instance's layouts are numbered
        // from the start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra events needed only when the runtime is in shell (debug) mode. In that mode the
        // activity wrapper is rebuilt for the shell as well.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "clear.my.app.data.free.main", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }

        // Order matters: process globals first, then per-instance globals, which allocate the
        // wrappers that _activity_create initializes. Raising activity_create before this would
        // meet null fields.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity or finished this one. In that case
        // resume is not raised for a screen that is no longer current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called through reflection so the code still loads on older platforms. It makes
                // the system call onCreateOptionsMenu again with the items added during create.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items can arrive during activity_create, before onCreateOptionsMenu, so they are
        // collected here and turned into real menu entries later.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for its click exists. Otherwise a tap
            // on the app icon does nothing.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the default items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on
                        // the action bar when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the runtime's locale, so a click raises for
            // example "save_click", matching the lowercase handler names.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the action bar's home or up button.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The lookup is cached after the first key press. A handler added later in the same
        // instance would not be seen.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On SDK 18 and above the back key is handled on a later handler pass and reported as
            // consumed right away. The handler's result then decides only whether the screen
            // finishes.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A handler that returns null or true consumes the key; only an explicit false lets
            // the default key-up handling run.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest launch intent rather
        // than the original one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that comes before afterFirstLayout has built the wrapper has no events to raise.
        if (_activity == null)
            return;
        // Open message boxes are dismissed first, so that none survives into the paused state.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes isAnyActivityVisible false and makes pending ResumeMessage
        // and WaitForLayout runs do nothing until onResume sets it again.
        mostCurrent = null;
        // A pause without finishing, such as a configuration change, records this instance, so the
        // next onCreate can finish it if it is still alive.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes go to the hook; the intent data goes only to
        // processBA.onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Object[] o;
        // Only the first permission is reported. A grant value of 0 is
        // PackageManager.PERMISSION_GRANTED, so the boolean is true when it was granted. An empty
        // request reports "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == 0};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
    }

    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        // Only this screen counts, so the answer is simply whether it is currently in front.
        vis = vis | (main.mostCurrent != null);
        return vis;
    }

    /**
     * Raised by the action bar named "ab". The indices match _setupactionbar: 0 is the change
     * icon, 1 the delete icon and 3 the home app icon. Each case reads the checkbox array in step
     * with _packagenames, so the list must have been populated first.
     */
    public static String _ab_itemclicked(int _index) throws Exception {
        switch (_index) {
            case 0: {
                // The interstitial is shown before the toggle, whether or not one has loaded yet.
                mostCurrent._interstitialad.Show();
                final int limit = _packagenames.length - 1;
                // The toggle follows _allselected, not the actual boxes. After a manual change,
                // one tap can still tick or untick everything. _populatepackagelist resets the
                // flag to false.
                if (!_allselected) {
                    for (int _ichk = 0; _ichk <= limit; _ichk++) {
                        mostCurrent._packagecheckboxes[_ichk].setChecked(true);
                    }
                    _allselected = true;
                    Common.ToastMessageShow("All packages are selected!", false);
                } else {
                    for (int _ichk = 0; _ichk <= limit; _ichk++) {
                        mostCurrent._packagecheckboxes[_ichk].setChecked(false);
                    }
                    _allselected = false;
                    Common.ToastMessageShow("All packages are unselected!", false);
                }
                break;
            }
            case 1: {
                if (!_rooted) {
                    Common.Msgbox("Your Device Is Not Rooted", "ERROR", mostCurrent.activityBA);
                    break;
                }
                mostCurrent._interstitialad.Show();
                final int limit = _packagenames.length - 1;
                // This first pass counts ticked rows, so a press with nothing ticked leaves the
                // selection, the ad flag and the shell untouched.
                int _checkedcount = 0;
                for (int _ichk = 0; _ichk <= limit; _ichk++) {
                    if (mostCurrent._packagecheckboxes[_ichk].getChecked()) {
                        _checkedcount++;
                    }
                }
                if (_checkedcount == 0) {
                    break;
                }
                // -1 makes the next loop leave _selectedcount at the index of the last filled
                // slot. For example, boxes 2 and 5 ticked put those names in slots 0 and 1 and
                // leave _selectedcount at 1.
                _selectedcount = -1;
                for (int _ichk = 0; _ichk <= limit; _ichk++) {
                    if (mostCurrent._packagecheckboxes[_ichk].getChecked()) {
                        _selectedcount++;
                        _selectedpackages[_selectedcount] = _packagenames[_ichk];
                    }
                }
                if (_selectedcount == -1) {
                    break;
                }
                // Clearing is withheld while the last banner request failed. _ad_failedtoreceivead
                // and _ad_receivead set this flag.
                if (!_adreceived) {
                    Common.Msgbox("Please connect to the internet to support us\nthen restart this app",
                            "No Internet Connection", mostCurrent.activityBA);
                    break;
                }
                // After clearing, the screen is rebuilt from scratch: views removed, layout
                // reloaded, packages listed again, rows rebuilt, fonts rescaled and the action bar
                // added again. The listing also replaces the _packagenames value that
                // _clearselectedpackages left behind.
                _clearselectedpackages();
                mostCurrent._activity.RemoveAllViews();
                mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
                _loadpackagesrooted();
                // Output with a single entry means the root listing produced no usable lines, so
                // the non-root pm listing is used instead.
                if (_packagenames.length <= 1) {
                    _loadpackages();
                }
                _populatepackagelist();
                _applyfontscale(mostCurrent._sv.getPanel());
                _setupactionbar();
                break;
            }
            case 2:
                if (_actionpending) {
                }
                break;
            case 3: {
                // The reload repeats the clear action's rebuild without clearing anything, and
                // only on rooted devices.
                if (!_rooted) {
                    break;
                }
                mostCurrent._activity.RemoveAllViews();
                mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
                _loadpackagesrooted();
                if (_packagenames.length <= 1) {
                    _loadpackages();
                }
                _populatepackagelist();
                _applyfontscale(mostCurrent._sv.getPanel());
                _setupactionbar();
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Raised by afterFirstLayout after _globals, so every wrapper field exists but still needs its
     * Initialize call. The three icons must be ready before _setupactionbar uses them.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        _actionpending = false;
        _loading = true;
        _dialogopen = false;
        _allselected = false;
        mostCurrent._deleteicondrawable.Initialize(Common.LoadBitmap(File.getDirAssets(), "delete.png").getObject());
        mostCurrent._changeicondrawable.Initialize(Common.LoadBitmap(File.getDirAssets(), "change.png").getObject());
        mostCurrent._appicondrawable.Initialize(Common.LoadBitmap(File.getDirAssets(), "appicon.png").getObject());
        // The root result is kept for the whole process and decides here between the su-based and
        // the plain listing.
        _rooted = mostCurrent._otherlib.isPhoneRooted();
        _fontscale = Accessibility.GetUserFontScale();
        // Two three-stop vertical gradients built once: _rowbackground is the backdrop of every
        // name label, and _screenbackground is only initialized here.
        mostCurrent._screenbackground.Initialize(
                BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "BOTTOM_TOP"),
                new int[]{Colors.RGB(40, 0, 40), Colors.RGB(20, 20, 20), Colors.Black});
        mostCurrent._rowbackground.Initialize(
                BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "BOTTOM_TOP"),
                new int[]{Colors.Black, Colors.Gray, Colors.Black});
        mostCurrent._activity.LoadLayout("1", mostCurrent.activityBA);
        // Both branches build the same screen. The non-rooted one lists packages without su and
        // then warns that clearing is unavailable.
        if (_rooted) {
            _loadpackagesrooted();
            if (_packagenames.length <= 1) {
                _loadpackages();
            }
            _populatepackagelist();
            _applyfontscale(mostCurrent._sv.getPanel());
            _setupactionbar();
        } else {
            _loadpackages();
            _populatepackagelist();
            _applyfontscale(mostCurrent._sv.getPanel());
            _setupactionbar();
            Common.Msgbox("Your Device Is Not Rooted", "ERROR", mostCurrent.activityBA);
        }
        // Ads are set up after the list. _populatepackagelist has usually called _setupbannerad
        // already, except when the list had a single entry.
        _setupbannerad();
        if (_firsttime) {
            // The permissive thread policy must be in place before _hasinternet, which does a
            // network lookup on the main thread. A thread policy persists, so later resumes can
            // call _hasinternet as well.
            _allownetworkonmainthread();
            _internetok = _hasinternet();
        }
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        mostCurrent._bannerad.Pause();
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Connectivity is checked again on every resume. A fresh interstitial is requested only
        // when online, and the banner resumes either way.
        _internetok = _hasinternet();
        if (!_internetok) {
            Common.Msgbox("Please connect to the internet to support us\nRestart App after Connecting",
                    "No Internet Connection", mostCurrent.activityBA);
        }
        if (_internetok) {
            mostCurrent._activity.Invalidate();
            mostCurrent._interstitialad.LoadAd();
        }
        mostCurrent._bannerad.Resume();
        return "";
    }

    public static String _ad_adscreendismissed() throws Exception {
        return "";
    }

    /**
     * Besides warning the user, clearing the flag makes the clear action refuse to run until a
     * later banner arrives.
     */
    public static String _ad_failedtoreceivead(String _error) throws Exception {
        Common.Msgbox("Please connect to the internet to support us\nthen restart this app", "No Internet Connection",
                mostCurrent.activityBA);
        _adreceived = false;
        return "";
    }

    public static String _ad_presentscreen() throws Exception {
        return "";
    }

    /**
     * Re-enables the clear action after an earlier failure.
     */
    public static String _ad_receivead() throws Exception {
        _adreceived = true;
        return "";
    }

    public static String _setupactionbar() throws Exception {
        // The selector gives action buttons a red background while pressed and a dark gray one
        // otherwise. The catch-all state covers disabled buttons.
        StateListDrawable _action_selector = new StateListDrawable();
        ColorDrawable _selectedbackground = new ColorDrawable();
        ColorDrawable _normalbackground = new ColorDrawable();
        _selectedbackground.Initialize(Colors.Red, 0);
        _normalbackground.Initialize(Colors.RGB(22, 22, 22), 0);
        _action_selector.Initialize();
        mostCurrent._actionbar.Initialize(mostCurrent.activityBA, "ab");
        mostCurrent._actionbar.setActionWidth(Common.DipToCurrent(40));
        mostCurrent._actionbar.setShowTitle(true);
        // The action ids here are the indices that _ab_itemclicked switches on.
        mostCurrent._actionbar.AddHomeAction(3, mostCurrent._appicondrawable.getObject());
        mostCurrent._actionbar.AddAction(0, mostCurrent._changeicondrawable.getObject());
        mostCurrent._actionbar.AddAction(1, mostCurrent._deleteicondrawable.getObject());
        _action_selector.AddState(android.R.attr.state_pressed, _selectedbackground.getObject());
        _action_selector.AddState(android.R.attr.state_enabled, _normalbackground.getObject());
        _action_selector.AddCatchAllState(_normalbackground.getObject());
        mostCurrent._actionbar.setBackground(_action_selector.getObject());
        // The bar spans the full width at the top and is 40 dip tall. _populatepackagelist starts
        // the list at 45 dip to stay below it.
        mostCurrent._activity.AddView(mostCurrent._actionbar.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        return "";
    }

    /**
     * Loads an interstitial under event prefix "mwadi" and a smart banner under prefix "ad", then
     * docks the banner to the bottom edge. Each call initializes the ads again and adds another
     * banner view.
     */
    public static String _setupbannerad() throws Exception {
        mostCurrent._interstitialad.Initialize(processBA, "mwadi", _interstitialadid);
        mostCurrent._interstitialad.LoadAd();
        mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "ad", _banneradid, AdViewWrapper.SIZE_SMART_BANNER);
        int _h;
        // Screens under 6 inches get a 50 dip banner in either orientation, larger ones 90 dip.
        // For example, on an 800 px tall screen at density 1 with a 50 dip banner, the banner top
        // is 750.
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() < 6.0) {
            if (Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                    > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
                _h = Common.DipToCurrent(50);
            } else {
                _h = Common.DipToCurrent(50);
            }
        } else {
            _h = Common.DipToCurrent(90);
        }
        mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(), Common.DipToCurrent(0),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _h,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _h);
        mostCurrent._bannerad.LoadAd();
        // Keep the privacy policy button just above the banner.
        mostCurrent._ppolicy.setTop(mostCurrent._bannerad.getTop() - mostCurrent._ppolicy.getHeight()
                - Common.DipToCurrent(5));
        return "";
    }

    public static String _centerview(ConcreteViewWrapper _optionalview, ConcreteViewWrapper _parentview) throws Exception {
        // Integer halves of both sizes give the offset. For example, a 100 px wide view in a 300
        // px parent gets left 150 − 50 = 100. A view larger than its parent gets a negative
        // offset.
        _optionalview.setLeft((int) (_parentview.getWidth() / 2.0 - _optionalview.getWidth() / 2.0));
        _optionalview.setTop((int) (_parentview.getHeight() / 2.0 - _optionalview.getHeight() / 2.0));
        return "";
    }

    // Sets a permit-all StrictMode thread policy on SDK versions above 9.
    public static String _allownetworkonmainthread() throws Exception {
        JavaObject _sdkint = new JavaObject();
        _sdkint.InitializeStatic("android.os.Build.VERSION");
        // SDK_INT is read through reflection into a double, so the condition covers API 10 and
        // later.
        if (BA.ObjectToNumber(_sdkint.GetField("SDK_INT")) > 9.0) {
            JavaObject _policy = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null)
                    .RunMethodJO("permitAll", (Object[]) Common.Null)
                    .RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[]{_policy.getObject()});
        }
        return "";
    }

    public static String _edittext1_enterpressed() throws Exception {
        return "";
    }

    public static String _edittext1_focuschanged(boolean _hasfocus) throws Exception {
        return "";
    }

    public static String _edittext1_textchanged(String _old, String _new) throws Exception {
        return "";
    }

    public static String _edt_focuschanged(boolean _hasfocus) throws Exception {
        EditTextWrapper _edt = new EditTextWrapper();
        _edt.setObject((EditText) Common.Sender(mostCurrent.activityBA));
        // The placeholder text "Not Found" is cleared only when the field gains focus; any other
        // text is left as it is. The sender is whichever edit field raised the event.
        if (_edt.getText().equals("Not Found") && _hasfocus) {
            _edt.setText("");
        }
        return "";
    }

    // Lists installed packages through a root shell script written to the internal cache.
    public static String _loadpackagesrooted() throws Exception {
        mostCurrent._shelloutput.Initialize();
        mostCurrent._shellerror.Initialize();
        // Two cache files are used. runner holds "sh < <command path>", and Phone.Shell runs "sh
        // runner", so a nested shell reads command line by line: su, then the listing, then exit.
        _runnerpath = File.Combine(File.getDirInternalCache(), "runner");
        _commandpath = File.Combine(File.getDirInternalCache(), "command");
        File.WriteString(File.getDirInternalCache(), "runner", "sh < " + _commandpath);
        File.WriteString(File.getDirInternalCache(), "command",
                "su\npm list packages\nexit");
        _shellexitcode = Phone.Shell("sh", new String[]{_runnerpath}, mostCurrent._shelloutput.getObject(),
                mostCurrent._shellerror.getObject());
        // Each output line becomes one entry, including any empty trailing line. The later
        // "package:" stripping and the single-entry fallback work on this raw split.
        _packagenames = Regex.Split("\n", mostCurrent._shelloutput.ToString());
        return "";
    }

    public static String _loadpackages() throws Exception {
        mostCurrent._shelloutput.Initialize();
        mostCurrent._shellerror.Initialize();
        // Runs pm as the app's own user, without su. It is used on non-rooted devices and as the
        // fallback when the root listing is empty.
        _shellexitcode = Phone.Shell("pm list packages", (String[]) Common.Null,
                mostCurrent._shelloutput.getObject(), mostCurrent._shellerror.getObject());
        _packagenames = Regex.Split("\n", mostCurrent._shelloutput.ToString());
        return "";
    }

    // Runs "pm clear" for every selected package except this app, clear.my.app.data.free.
    public static String _clearselectedpackages() throws Exception {
        mostCurrent._shelloutput.Initialize();
        mostCurrent._shellerror.Initialize();
        // Reuses the runner/command pair from _loadpackagesrooted. The command file is rebuilt
        // here with one "pm clear" line per selected package. It has no su line, so it relies on
        // the shell permissions that "sh" gets.
        _runnerpath = File.Combine(File.getDirInternalCache(), "runner");
        _commandpath = File.Combine(File.getDirInternalCache(), "command");
        File.WriteString(File.getDirInternalCache(), "runner", "sh < " + _commandpath);
        String _cmd = "";
        final int limit = _selectedcount;
        // Runs from 0 through _selectedcount inclusive. For example, with slots "com.a" and
        // "com.b" and _selectedcount 1, the command becomes "pm clear com.a\npm clear
        // com.b\nexit".
        for (int _ipkg = 0; _ipkg <= limit; _ipkg++) {
            // This app's own package is skipped, so clearing never wipes this app's data while it
            // is running.
            if (!_selectedpackages[_ipkg].equals("clear.my.app.data.free")) {
                _cmd = _cmd + "pm clear " + _selectedpackages[_ipkg] + "\n";
            }
        }
        _cmd = _cmd + "exit";
        File.WriteString(File.getDirInternalCache(), "command", _cmd);
        _shellexitcode = Phone.Shell("sh", new String[]{_runnerpath}, mostCurrent._shelloutput.getObject(),
                mostCurrent._shellerror.getObject());
        // The clear output lands in _packagenames. Callers list the packages again right after, so
        // the rows are never built from it.
        _packagenames = Regex.Split("\n", mostCurrent._shelloutput.ToString());
        return "";
    }

    public static String _populatepackagelist() throws Exception {
        // Rebuilt rows all start unticked, so the select-all toggle must start from "not all
        // selected" too.
        _allselected = false;
        mostCurrent._separatorbitmap.Initialize(File.getDirAssets(), "separator.png");
        // The list sits 45 dip from the top, below the 40 dip action bar. Its height leaves 105
        // dip for the bottom area. For example, an 800 px tall screen at density 1 gives 800 − 45
        // − 55 − 50 = 650.
        mostCurrent._sv.setTop(Common.DipToCurrent(45));
        mostCurrent._sv.setWidth(mostCurrent._activity.getWidth());
        mostCurrent._sv.setHeight(mostCurrent._activity.getHeight() - mostCurrent._sv.getTop()
                - Common.DipToCurrent(55) - Common.DipToCurrent(50));
        int _separatorwidth = mostCurrent._sv.getWidth() - Common.DipToCurrent(97);
        int _y = 0;
        _packagecount = _packagenames.length;
        // A single entry is treated as no packages. No rows are built, and _setupbannerad at the
        // end is skipped as well.
        if (_packagecount == 1) {
            return "";
        }
        final int limit = _packagecount - 1;
        for (int _ipkg = 0; _ipkg <= limit; _ipkg++) {
            LabelWrapper _iconlabel = new LabelWrapper();
            LabelWrapper _namelabel = new LabelWrapper();
            CompoundButtonWrapper.CheckBoxWrapper _checkbox = new CompoundButtonWrapper.CheckBoxWrapper();
            ImageViewWrapper _separatorimage = new ImageViewWrapper();
            _checkbox.Initialize(mostCurrent.activityBA, "");
            _checkbox.setGravity(Gravity.CENTER_VERTICAL);
            _checkbox.setChecked(false);
            _iconlabel.Initialize(mostCurrent.activityBA, "");
            _iconlabel.setTextSize(14);
            _iconlabel.setText(" ");
            _iconlabel.setGravity(Gravity.CENTER_VERTICAL + Gravity.CENTER);
            _iconlabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            // Strips the "package:" prefix that pm prints, in place, so the icon lookup, the label
            // and later clearing all use the bare name. The second replace at the name label finds
            // nothing left to strip.
            _packagenames[_ipkg] = _packagenames[_ipkg].replace("package:", "");
            _iconlabel.setBackground(mostCurrent._packagemanager.GetApplicationIcon(_packagenames[_ipkg]));
            _namelabel.Initialize(mostCurrent.activityBA, "");
            _namelabel.setTextSize(14);
            _packagenames[_ipkg] = _packagenames[_ipkg].replace("package:", "");
            _namelabel.setText(_packagenames[_ipkg]);
            // The first setText is overwritten at once, so the label shows the app's display name
            // above its package name.
            _namelabel.setText(mostCurrent._packagemanager.GetApplicationLabel(_packagenames[_ipkg]) + "\n"
                    + _packagenames[_ipkg]);
            _namelabel.setGravity(Gravity.CENTER_VERTICAL);
            _namelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _namelabel.setTextColor(Colors.RGB(255, 255, 0));
            _namelabel.setBackground(mostCurrent._rowbackground.getObject());
            // The 5 is passed straight to setPadding, which takes pixels, so the left inset does
            // not scale with density.
            _setviewpadding((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    _namelabel.getObject()), 5, 0, 0, 0);
            mostCurrent._iconlabels[_ipkg] = _iconlabel;
            mostCurrent._namelabels[_ipkg] = _namelabel;
            mostCurrent._packagecheckboxes[_ipkg] = _checkbox;
            _separatorimage.Initialize(mostCurrent.activityBA, "");
            _separatorimage.setGravity(Gravity.CENTER_VERTICAL);
            _separatorimage.setBitmap(mostCurrent._separatorbitmap.getObject());
            mostCurrent._separatorimages[_ipkg] = _separatorimage;
            // Landscape uses a 50%x name column and 47 dip rows. Portrait uses 70%x and 48 dip. In
            // both, the checkbox sits just right of the name label, 10 or 5 dip away.
            if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
                int _col1w = Common.PerXToCurrent(15.0F, mostCurrent.activityBA);
                int _col2w = Common.PerXToCurrent(50.0F, mostCurrent.activityBA);
                int _col3w = Common.DipToCurrent(48);
                int _col1h = Common.DipToCurrent(47);
                int _col3h = Common.DipToCurrent(47);
                mostCurrent._sv.getPanel().AddView(mostCurrent._iconlabels[_ipkg].getObject(), 0, _y,
                        Common.DipToCurrent(50), _col1h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._namelabels[_ipkg].getObject(),
                        Common.DipToCurrent(5) + _col1w, _y, _col2w, _col1h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._packagecheckboxes[_ipkg].getObject(),
                        mostCurrent._namelabels[_ipkg].getLeft() + mostCurrent._namelabels[_ipkg].getWidth()
                        + Common.DipToCurrent(10), _y, _col3w, _col3h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._separatorimages[_ipkg].getObject(), 0,
                        mostCurrent._iconlabels[_ipkg].getHeight() + _y + Common.DipToCurrent(7),
                        mostCurrent._sv.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(1));
            } else {
                int _col1w = Common.PerXToCurrent(15.0F, mostCurrent.activityBA);
                int _col2w = Common.PerXToCurrent(70.0F, mostCurrent.activityBA);
                int _col3w = Common.DipToCurrent(48);
                int _col3h = Common.DipToCurrent(48);
                int _col1h = Common.DipToCurrent(48);
                mostCurrent._sv.getPanel().AddView(mostCurrent._iconlabels[_ipkg].getObject(), 0, _y,
                        Common.DipToCurrent(50), _col1h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._namelabels[_ipkg].getObject(),
                        Common.DipToCurrent(5) + _col1w, _y, _col2w, _col1h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._packagecheckboxes[_ipkg].getObject(),
                        mostCurrent._namelabels[_ipkg].getLeft() + mostCurrent._namelabels[_ipkg].getWidth()
                        + Common.DipToCurrent(5), _y, _col3w, _col3h);
                mostCurrent._sv.getPanel().AddView(mostCurrent._separatorimages[_ipkg].getObject(), 0,
                        mostCurrent._iconlabels[_ipkg].getHeight() + _y + Common.DipToCurrent(8),
                        mostCurrent._sv.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(1));
            }
            // Rows are a fixed 60 dip apart whatever their content height. For example, ten
            // packages at density 1 give a panel height of 600.
            _y += Common.DipToCurrent(60);
        }
        mostCurrent._sv.getPanel().setHeight(_y);
        _setupbannerad();
        return "";
    }

    /**
     * Allocates fresh wrappers for this instance. They are not initialized here; _activity_create
     * and later methods call each wrapper's Initialize before use.
     */
    public static String _globals() throws Exception {
        mostCurrent._packagemanager = new PackageManagerWrapper();
        mostCurrent._actionbar = new ActionBarWrapper();
        _fontscale = 0.0F;
        mostCurrent._rowbackground = new GradientDrawable();
        mostCurrent._screenbackground = new GradientDrawable();
        _listindex = 0;
        _shellexitcode = 0;
        mostCurrent._phone = new Phone();
        mostCurrent._shelloutput = new StringBuilderWrapper();
        mostCurrent._shellerror = new StringBuilderWrapper();
        _runnerpath = "";
        _commandpath = "";
        mostCurrent._otherlib = new OtherLib();
        mostCurrent._appicondrawable = new BitmapDrawable();
        mostCurrent._deleteicondrawable = new BitmapDrawable();
        mostCurrent._changeicondrawable = new BitmapDrawable();
        _actionpending = false;
        mostCurrent._sv = new ScrollViewWrapper();
        // Each of the four row arrays is prefilled with empty wrappers, so any index under 9999 is
        // non-null before _populatepackagelist replaces the slots it uses.
        mostCurrent._packagecheckboxes = new CompoundButtonWrapper.CheckBoxWrapper[9999];
        for (int i0 = 0; i0 < mostCurrent._packagecheckboxes.length; i0++) {
            mostCurrent._packagecheckboxes[i0] = new CompoundButtonWrapper.CheckBoxWrapper();
        }
        mostCurrent._iconlabels = new LabelWrapper[9999];
        for (int i0 = 0; i0 < mostCurrent._iconlabels.length; i0++) {
            mostCurrent._iconlabels[i0] = new LabelWrapper();
        }
        mostCurrent._namelabels = new LabelWrapper[9999];
        for (int i0 = 0; i0 < mostCurrent._namelabels.length; i0++) {
            mostCurrent._namelabels[i0] = new LabelWrapper();
        }
        mostCurrent._separatorimages = new ImageViewWrapper[9999];
        for (int i0 = 0; i0 < mostCurrent._separatorimages.length; i0++) {
            mostCurrent._separatorimages[i0] = new ImageViewWrapper();
        }
        mostCurrent._separatorbitmap = new CanvasWrapper.BitmapWrapper();
        _packagenames = new String[0];
        _allselected = false;
        // Filled with empty strings rather than nulls, so unused slots still compare as strings.
        _selectedpackages = new String[9999];
        Arrays.fill(_selectedpackages, "");
        _selectedcount = 0;
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._amglib = new AmgLib();
        _internetok = false;
        mostCurrent._ppolicy = new ButtonWrapper();
        return "";
    }

    public static boolean _hasinternet() throws Exception {
        // Online means the lookup answered with anything except the literal "Unknown". The call
        // runs on the main thread, which is why _allownetworkonmainthread must have run first.
        return !mostCurrent._amglib.GetIPFromDomain("").equals("Unknown");
    }

    public static String _mwadi_adclosed() throws Exception {
        // Once an interstitial is closed, the next one is requested, so a later Show in
        // _ab_itemclicked has one ready.
        mostCurrent._interstitialad.LoadAd();
        return "";
    }

    public static String _mwadi_adfailedtoload(String _error) throws Exception {
        return "";
    }

    public static String _mwadi_adloaded() throws Exception {
        return "";
    }

    public static String _mwadi_adopened() throws Exception {
        return "";
    }

    public static String _ppolicy_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA,
                Phone.PhoneIntents.OpenBrowser("http://www.app-publisher.example/privacy-policy.htm"));
        return "";
    }

    /**
     * Wraps the checked exception so that it can be called from afterFirstLayout, which declares
     * none. The latch is set before the call, so a failure is not retried.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        _rooted = false;
        _accessibility = new Accessibility();
        // Placeholder count; _populatepackagelist overwrites it with the real number of listed
        // entries.
        _packagecount = 20;
        _dialogopen = false;
        _loading = false;
        // Starts true so the clear action is allowed until a banner actually fails.
        _adreceived = true;
        _banneradid = BA.__b(new byte[]{}, 468491);
        _interstitialadid = BA.__b(new byte[]{}, 99781);
        return "";
    }

    // Undoes the user's font scale on every text view in the panel and shrinks it by 2.
    public static String _applyfontscale(PanelWrapper _pl) throws Exception {
        ConcreteViewWrapper _vw = new ConcreteViewWrapper();
        int _cnt = _pl.getSize();
        for (int _i = 0; _i < _cnt; _i++) {
            _vw.setObject((View) _pl.Get(_i));
            if (_vw.getObjectOrNull() instanceof ViewGroup) {
                _applyfontscale((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _vw.getObject()));
            } else if (_vw.getObjectOrNull() instanceof TextView) {
                LabelWrapper _lbl = new LabelWrapper();
                _lbl.setObject((TextView) _vw.getObject());
                // Dividing by the user scale cancels it, and 2 more is then subtracted. For
                // example, a size of 20 at scale 1.25 becomes 20 / 1.25 − 2 = 14.
                _lbl.setTextSize((float) ((double) _lbl.getTextSize() / _fontscale - 2.0));
            } else if (_vw.getObjectOrNull() instanceof Button) {
                ButtonWrapper _btn = new ButtonWrapper();
                _btn.setObject((Button) _vw.getObject());
                _btn.setTextSize((float) ((double) _btn.getTextSize() / _fontscale - 2.0));
            }
        }
        return "";
    }

    public static String _setviewpadding(ConcreteViewWrapper _vw, int _left, int _top, int _right, int _bottom) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _vw.getObject();
        // Reflection calls View.setPadding with four int arguments in left, top, right, bottom
        // order, in pixels.
        _r.RunMethod4("setPadding", new Object[]{_left, _top, _right, _bottom},
                new String[]{"java.lang.int", "java.lang.int", "java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Runs the activity_resume event one handler pass after onResume. It does nothing if the
     * activity paused or another instance took over meanwhile.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // The weak reference keeps the queued message from holding a destroyed activity. The
            // identity check leaves resume events to the instance that posted them.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Shared by the direct and the delayed path. A handler result of null or true consumes the
         * key. An explicit false finishes the screen on back and otherwise hands the key back to
         * Android.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Passes the item title as the event sender, so one handler can tell which item raised
            // it.
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a measured width. The measured height and width are
     * then fixed into the layout params before the deferred creation runs.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once creation has run or when no instance is in front. onResume does
            // not restart it; only a new onCreate does.
            if (afterFirstLayout || mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixing the current size into the layout params keeps the percent-based positions
            // computed during creation in line with the measured screen.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
