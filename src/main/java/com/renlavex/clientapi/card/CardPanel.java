package com.renlavex.clientapi.card;

/**
 * Panel which can hold multiple stacked "cards".
 * Enables navigating between cards using "Forward" and "Back" operations.
 */
public interface CardPanel {

  public abstract void reset();


  public abstract void nextCard();


  public abstract void prevCard();


  public abstract Card getActiveCard();


  public abstract void setActiveCard(Card card);


  public abstract boolean cancelActiveCard();


  /**
   * DefaultClientPlugin replaces the active card with a new form or table only when this returns
   * true.
   */
  public abstract boolean saveActiveCard(boolean prompt);


  public abstract boolean canShowPrevCard();


  public abstract boolean canShowNextCard();


  public abstract void addCardListener(CardListener listener);


  public abstract void removeCardListener(CardListener listener);
}
