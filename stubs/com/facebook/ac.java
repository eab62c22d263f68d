// Stand-in for the Facebook SDK's Graph request callback.
package com.facebook;

public interface ac {
    void a(ak response);
}
