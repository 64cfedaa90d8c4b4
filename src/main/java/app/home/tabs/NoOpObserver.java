/*
 * Discards each User it receives; HomeFragment uses it only to keep its user-info LiveData
 * observed.
 */
package app.home.tabs;

import androidx.lifecycle.Observer;

import app.model2.User;

/**
 * 空观察者：接收 User 但不做任何处理。
 */
public final class NoOpObserver<T> implements Observer<User> {
    public static final NoOpObserver INSTANCE = new NoOpObserver<>();

    @Override
    public final void onChanged(User it) {
    }
}
