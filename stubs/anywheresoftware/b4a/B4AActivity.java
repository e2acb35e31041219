// Replacement of the B4A runtime's B4AActivity, written from main.java's calls.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
