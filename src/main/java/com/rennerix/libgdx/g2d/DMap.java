/*
 * Wraps a Tiled map, loaded through an AssetManager, together with an orthogonal renderer for it.
 * The constructor fetches the map by its asset name, so the manager must have finished loading it
 * first, and the same name is kept for unloading in dispose. Width and height come from tile layer
 * 0, and object layers can be read back as rectangle arrays by index. draw renders through the
 * given camera each frame until dispose releases the renderer.
 */
package com.rennerix.libgdx.g2d;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.Disposable;

public class DMap {
	public TiledMap map;
	public TiledMapRenderer mapRender;
	public float width;
	public float height;
	String name;

	public DMap(String name, float unitScale, AssetManager manager) {
		map = manager.get(name);
		mapRender = new OrthogonalTiledMapRenderer(map, unitScale);
		TiledMapTileLayer layer0 = (TiledMapTileLayer) map.getLayers().get(0);
		// Layer 0 must be a tile layer or the cast fails; the size is in map pixels with unitScale
		// not applied, e.g. 40 tiles of 32 pixels give width 1280.
		this.width = layer0.getWidth() * layer0.getTileWidth();
		this.height = layer0.getHeight() * layer0.getTileHeight();
		this.name = name;
	}

	public RectangleMapObject[] getRectangMapObject(int id_layer) {
		MapLayer layer = map.getLayers().get(id_layer);
		RectangleMapObject[] rects = null;
		if (layer == null)
			return null;
		else {
			// Every object in the layer must be a RectangleMapObject or the cast throws
			// ClassCastException; a layer with no objects yields a zero-length array.
			rects = new RectangleMapObject[layer.getObjects().getCount()];
			for (int i = 0; i < layer.getObjects().getCount(); i++) {
				rects[i] = (RectangleMapObject) layer.getObjects().get(i);

			}
		}
		return rects;
	}

	public void draw(OrthographicCamera camera) {
		mapRender.setView(camera);
		mapRender.render();
	}

	/**
	 * Unloads through the manager, so the map and its textures go away with it, and releases the
	 * renderer's own batch; draw must not be called afterwards.
	 */
	public void dispose(AssetManager manager) {
		manager.unload(name);
		((Disposable) mapRender).dispose();
		map = null;
	}
}
