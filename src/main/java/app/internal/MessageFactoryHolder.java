/*
 * Builds a composite provider of message info. It pairs the fixed MessageInfoFactory instance with
 * a descriptor-based factory found by reflection, or with a shared fallback provider when that
 * lookup fails.
 */
package app.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class MessageFactoryHolder {
    public static final FallbackInfoProvider DEFAULT_FACTORY = new FallbackInfoProvider();
    public final MessageInfoProvider factory;

    public MessageFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The array order is the order in which the composite receives the providers.
        MessageInfoProvider[] providers = new MessageInfoProvider[]{MessageInfoFactory.INSTANCE, getDescriptorFactory()};
        CompositeInfoProvider composite = new CompositeInfoProvider();
        composite.providers = providers;
        // Unused read of the shared charset constant.
        Charset charset = ProtoUtil.CHARSET;
        this.factory = composite;
    }

    private static MessageInfoProvider getDescriptorFactory() {
        try {
            // Looking the class up by name lets this run when the class is absent. Any failure to
            // find or invoke getInstance returns DEFAULT_FACTORY instead.
            Method descriptorMessageMethod = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]);
            return (MessageInfoProvider) descriptorMessageMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            return DEFAULT_FACTORY;
        }
    }
}
