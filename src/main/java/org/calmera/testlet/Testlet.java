/*
 * Contract every testlet meets: receive a context, be initialized with it, return it.
 */
package org.calmera.testlet;

/**
 * A class whose public no-argument methods named test... are run by an engine.
 */
public interface Testlet
{
    void initialize( TestletContext context );

    void setContext( TestletContext context );

    TestletContext getContext();
}
