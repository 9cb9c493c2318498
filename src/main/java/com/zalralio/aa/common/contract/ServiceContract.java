/*
 * Only View declares methods, a requeste result callback and a loadError callback; Model and
 * Presenter are empty.
 */
package com.zalralio.aa.common.contract;

public interface ServiceContract {
    interface Model{

    }

    interface View{
        void requeste(Object object,int requestCode);
        void loadError(int requestCode);
    }

    interface Presenter{

    }
}
