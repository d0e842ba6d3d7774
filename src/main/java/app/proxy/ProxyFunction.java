/*
 * Adapts ProxyHandler.handle to a one-argument function, casting each argument to ProxyRequest;
 * any other type throws ClassCastException.
 */
package app.proxy;

import functions.DependencyProvider;

public final class ProxyFunction implements DependencyProvider {
    public final ProxyHandler owner;

    public ProxyFunction(ProxyHandler handler) {
        this.owner = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        return ProxyHandler.handle(this.owner, (ProxyRequest) obj);
    }
}
