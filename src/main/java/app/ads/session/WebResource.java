/*
 * Holds a name, a URL and a type string, created only through create and read back through three
 * getters.
 */
package app.ads.session;

import java.net.URL;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public final class WebResource {
    private final String name;
    private final URL url;
    private final String type;

    private WebResource(String name, URL url, String type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public static WebResource create(String name, URL url, String type) {
        // Each argument goes, with its own string, to a Dispatcher call before construction, in
        // the order name, url, type. The constructor then stores the three references exactly as
        // passed.
        Dispatcher.obfuscate(183, null, new Object[]{name, StringDecryptor.decryptString("b6c28bac091918f2a984c0645f503fc2a3b632ec39aafccb87c9743a38ebd5b8")});
        Dispatcher.obfuscate(184, null, new Object[]{url, StringDecryptor.decryptString("bfc98aa86d3c64fa9c4d7a6a095bc0eaad6a252f5d26f7967997c716f0591895")});
        Dispatcher.obfuscate(185, null, new Object[]{type, StringDecryptor.decryptString("e7ec07939da6b5205d0c46af23cd60700cd3ae8b8f11f50da36f9bd3b8cae1004116298611fafd4670abac1b66c9f252")});
        WebResource resource = new WebResource(name, url, type);
        return resource;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public URL getUrl() {
        return this.url;
    }
}
