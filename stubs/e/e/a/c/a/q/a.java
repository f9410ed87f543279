// Stand-in for the obfuscated name of BRVAH's BaseItemProvider (com.chad.library.adapter.base.provider) that the item providers extend.
package e.e.a.c.a.q;

public abstract class a extends com.chad.library.adapter.base.provider.BaseItemProvider {
}
