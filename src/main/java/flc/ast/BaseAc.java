package flc.ast;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * The app's base activity over the framework's base activity.
 */
public abstract class BaseAc<T> extends BaseNoModelActivity<T> {
}
