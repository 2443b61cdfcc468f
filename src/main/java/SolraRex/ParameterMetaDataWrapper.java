/*
 * Passes every ParameterMetaData call to the wrapped object inside a ResourceTracker scope that
 * opens before the call and closes when the call returns or throws. getImpl and isProxyFor answer
 * from the wrapped object directly, without a scope.
 */
package SolraRex;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Wraps a {@link ParameterMetaData} and opens a {@link ResourceTracker}
 * scope around every delegated call.
 */
public class ParameterMetaDataWrapper implements ProxyWrapper, ParameterMetaData {

    private final ParameterMetaData delegate;

    public ParameterMetaDataWrapper(ParameterMetaData delegate) {
        this.delegate = delegate;
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller uses
     * the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getImpl() {
        return (T) delegate;
    }

    /**
     * True when the wrapped object, not this wrapper, is an instance of cls.
     */
    @Override
    public boolean isProxyFor(Class<?> cls) {
        return cls.isInstance(delegate);
    }

    @Override
    public int getParameterCount() throws SQLException {
        // try-with-resources closes the tracker on both return and exception, so an SQLException
        // from the delegate reaches the caller after the close.
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getParameterCount();
        }
    }

    @Override
    public int isNullable(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.isNullable(i);
        }
    }

    @Override
    public boolean isSigned(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.isSigned(i);
        }
    }

    @Override
    public int getPrecision(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getPrecision(i);
        }
    }

    @Override
    public int getScale(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getScale(i);
        }
    }

    @Override
    public int getParameterType(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getParameterType(i);
        }
    }

    @Override
    public String getParameterTypeName(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getParameterTypeName(i);
        }
    }

    @Override
    public String getParameterClassName(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getParameterClassName(i);
        }
    }

    @Override
    public int getParameterMode(int i) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.getParameterMode(i);
        }
    }

    /**
     * The delegate answers for itself; this wrapper is not checked for cls.
     */
    @Override
    public <T> T unwrap(Class<T> cls) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.unwrap(cls);
        }
    }

    /**
     * The result depends only on the wrapped object.
     */
    @Override
    public boolean isWrapperFor(Class<?> cls) throws SQLException {
        try (ResourceTracker tracker = ResourceTracker.begin()) {
            return delegate.isWrapperFor(cls);
        }
    }
}
