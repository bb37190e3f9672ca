/*
 * Base testlet: getContext returns only what setContext stored, and initialize(context) ignores
 * its argument and calls the no-argument initialize() that subclasses override.
 */
package org.calmera.testlet;

/**
 * Holds the context; subclasses override the no-argument initialize() to set themselves up.
 */
public abstract class AbstractTestlet
    implements Testlet
{
    private TestletContext m_context;

    public void initialize( final TestletContext context )
    {
        initialize();
    }

    public void initialize()
    {
    }

    public void setContext( final TestletContext context )
    {
        m_context = context;
    }

    public TestletContext getContext()
    {
        return m_context;
    }
}
