// Stand-in for RxHttp's form request (the library is not served): add(key, value) adds a field.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String path) {
        super(path);
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }
}
