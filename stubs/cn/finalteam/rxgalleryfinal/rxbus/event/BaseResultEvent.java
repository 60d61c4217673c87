// Stand-in for RxGalleryFinal's BaseResultEvent: the common type of the picker's result events.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
