// Stand-in for the reactive observer base that the request layer calls back (not served).
package h.a.a.g;

public abstract class a<T> {
    public abstract void d(T value);

    public abstract void onComplete();

    public abstract void onError(Throwable e);
}
