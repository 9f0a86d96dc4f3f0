package com.dralevex.paodong.utils;

import rx.c_2;

public class EventBus {

	private static EventBus instance;
	private rx.subjects.d subject = new rx.subjects.c<>(
			rx.subjects.b.create());

	private EventBus() {
	}

	public static synchronized EventBus instance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	public void send(Object o) {
		subject.onNext(o);
	}

	public <T> c_2<T> toObservable(Class<T> tClass) {
		return subject.ofType(tClass);
	}
}
