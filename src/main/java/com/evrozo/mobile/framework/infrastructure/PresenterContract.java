package com.evrozo.mobile.framework.infrastructure;

/**
 * MVP base interface'lerinden Presenter tarafini belirtmektedir.
 * Presenter katmaninda genel olarak ekran ile ilgili verileri yukleme, kullanici aksiyonlarini karsilama gibi
 * islemler gerceklestirilir.
 */
public interface PresenterContract<TView extends ViewContract> {

    /**
     * Bagli olan view alima hazir hale geldiginde cagrilir.
     */
    void attach(TView tView);

    /**
     * Bagli olan view baglanti kaybettiginde cagrilir.
     * Bu durumlarda genel olarak bagli olan view objesi referansi null'laniyor.
     */
    void detach();

}
