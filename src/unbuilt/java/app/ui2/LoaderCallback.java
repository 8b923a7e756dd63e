/*
 * Keeps the owner and params it was given in final fields, implementing j2.y_2.a_2.
 */
package app.ui2;

public final class LoaderCallback implements j2.y_2.a_2 {
    public LoaderCallback(s2.l_2 owner, q.d_2 params) {
        this.params = params;
        this.owner = owner;
    }

    public final q.d_2 params;
    public final s2.l_2 owner;
}
