package app.ui.transition;

import b.v.m;

/**
 * Empty implementations of every transition callback, for subclasses to override selectively.
 */
public class TransitionAdapter implements m.f_2 {
    @Override
    public void a(m transition) {
    }

    @Override
    public void b(m transition) {
    }

    @Override
    public void c(m transition) {
    }

    @Override
    public void d(m transition) {
    }

    @Override
    public void e(m transition) {
    }
}
