// Stand-in for the recipe service behind the app, which cannot be had: a small working
// replacement for runs and tests. REST over plain `http` and Socket.IO on the same server; data
// lives in memory, seeded from data.json (users, tags, shares and a few recipes).
// Start: node stubs/server.js [port]   (or PORT=<port>; 0 or nothing = a free port).
// Prints exactly one line to stdout once listening: "listening on <port>".
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const { Server } = require('socket.io');

const PAGE_SIZE = 10;
const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));

// ---- state --------------------------------------------------------------------------------
const users = seed.users.map((u) => ({ ...u }));
const tags = seed.tags;
const shares = seed.shares;             // { user_id (shares) -> shared_with, complete }
const recipes = [];
const lists = [];                       // { id, user_id, name, date_inserted }
const items = [];                       // { id, list_id, amount, item, recipe_id, recipe_name, purchased, order }
const entries = [];                     // { id, user_id, date, recipe_id, recipe, entry }
const images = new Map();               // name -> Buffer
const tokens = new Map();               // token -> user id
const next = { user: 1, recipe: 1, ingredient: 1, list: 1, item: 1, entry: 1, image: 1 };
for (const u of users) next.user = Math.max(next.user, u.id + 1);

// ---- helpers ------------------------------------------------------------------------------
class Refusal extends Error {
  constructor(status, message) { super(message); this.status = status; }
}
const refuse = (status, message) => { throw new Refusal(status, message); };
const pad = (n) => String(n).padStart(2, '0');
const now = (d = new Date()) =>
  `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ` +
  `${pad(d.getHours())}:${pad(d.getMinutes())}:${pad(d.getSeconds())}`;
// Accepts "2024-2-01" (the calendar screen does not zero-pad months) and gives "2024-02-01".
const normDate = (s) => {
  const m = /^(\d{4})-(\d{1,2})-(\d{1,2})$/.exec(s || '');
  return m ? `${m[1]}-${pad(m[2])}-${pad(m[3])}` : null;
};
const text = (v) => (typeof v === 'string' ? v : v == null ? '' : String(v));
const findUser = (id) => users.find((u) => u.id === id);
const sharesWith = (ownerId, userId) => shares.some((s) => s.user_id === ownerId && s.shared_with === userId);
const average = (r) => (r.ratings.length ? r.ratings.reduce((a, b) => a + b, 0) / r.ratings.length : 0);

function savePicture(base64) {
  const bytes = Buffer.from(text(base64).replace(/^data:[^,]*,/, ''), 'base64');
  if (!bytes.length) refuse(400, 'picture is not Base64');
  const name = `${next.image++}.jpg`;
  images.set(name, bytes);
  return name;
}

// Creates (target has no recipe_id) or updates a recipe from the fields present in body.
function saveRecipe(target, body) {
  if (!target.recipe_id) {
    target.recipe_id = body.recipe_id || next.recipe;
    target.date_inserted = body.date_inserted || now();
    target.ratings = body.ratings || [];
    Object.assign(target, { directions: '', preheat_temperature: 0, relative_cost: 0, picture: '', thumbnail: '' });
    next.recipe = Math.max(next.recipe, target.recipe_id + 1);
    recipes.push(target);
  }
  for (const key of ['name', 'directions']) if (body[key] != null) target[key] = text(body[key]);
  for (const key of ['preheat_temperature', 'relative_cost']) if (body[key] != null) target[key] = Number(body[key]) || 0;
  if (Array.isArray(body.ingredients)) {
    target.ingredients = body.ingredients.map((i) => ({
      ingredient_id: next.ingredient++, ingredient: text(i.ingredient), amount: text(i.amount),
    }));
  }
  if (Array.isArray(body.tags)) {
    target.tags = body.tags.map((t) => (typeof t === 'object' ? Number(t.tag_id) : Number(t)))
      .filter((id) => tags.some((t) => t.id === id));
  }
  if (body.picture) {
    images.delete(target.picture);
    target.picture = target.thumbnail = savePicture(body.picture);
  }
  return target;
}

const recipeSummary = (r) => ({
  recipe_id: r.recipe_id, name: r.name, date_inserted: r.date_inserted, thumbnail: r.thumbnail,
  rating: average(r), count_raters: r.ratings.length, relative_cost: r.relative_cost,
});
const recipeFull = (r) => ({
  ...recipeSummary(r), directions: r.directions, preheat_temperature: r.preheat_temperature,
  picture: r.picture, user_id: r.user_id, user: (findUser(r.user_id) || {}).name || '',
  tags: tags.filter((t) => r.tags.includes(t.id)), ingredients: r.ingredients,
});
const findRecipe = (id) => recipes.find((r) => r.recipe_id === Number(id)) || refuse(404, 'no such recipe');
// The same rule as the recipe page: admin, the owner, or a user the owner shares with.
const mayEditRecipe = (user, r) => user.admin || r.user_id === user.id || sharesWith(r.user_id, user.id);

// A list is seen by its owner and by the users its owner shares with.
const mayUseList = (user, l) => l.user_id === user.id || sharesWith(l.user_id, user.id);
const findList = (user, id) => {
  const l = lists.find((x) => x.id === Number(id));
  if (!l || !mayUseList(user, l)) refuse(404, 'no such grocery list');
  return l;
};
const listItems = (l) => items.filter((i) => i.list_id === l.id).sort((a, b) => a.order - b.order || a.id - b.id);
const listView = (user, l, withItems) => {
  const its = listItems(l);
  const view = {
    id: l.id, name: l.name, date_inserted: l.date_inserted,
    shared_by: l.user_id === user.id ? '' : findUser(l.user_id).name,
    purchased_count: its.filter((i) => i.purchased).length, item_count: its.length,
  };
  if (withItems) view.items = its.map(({ list_id, ...i }) => i);
  return view;
};
const addItem = (l, fields) => {
  const item = { id: next.item++, list_id: l.id, amount: '', item: '', recipe_id: null, recipe_name: '', purchased: false, order: 0, ...fields };
  items.push(item);
  return item;
};

// Words of the search text; "exact" wants the whole phrase, "all" any of the words.
function matchesSearch(r, search, type) {
  const hay = [r.name, ...r.ingredients.map((i) => i.ingredient),
    ...tags.filter((t) => r.tags.includes(t.id)).map((t) => t.name)].join('\n').toLowerCase();
  const phrase = search.trim().toLowerCase();
  if (!phrase) return true;
  if (type === 'exact') return hay.includes(phrase);
  return phrase.split(/\s+/).some((w) => hay.includes(w));
}
const sorts = {
  date: (a, b) => b.date_inserted.localeCompare(a.date_inserted) || b.recipe_id - a.recipe_id,
  name: (a, b) => a.name.localeCompare(b.name, undefined, { sensitivity: 'base' }) || a.recipe_id - b.recipe_id,
  rating: (a, b) => average(b) - average(a) || b.ratings.length - a.ratings.length || a.recipe_id - b.recipe_id,
  'cost-low': (a, b) => a.relative_cost - b.relative_cost || a.recipe_id - b.recipe_id,
  'cost-high': (a, b) => b.relative_cost - a.relative_cost || a.recipe_id - b.recipe_id,
};

// The seed recipes go through the same code as created ones.
for (const r of seed.recipes) saveRecipe({ user_id: r.user_id, ingredients: [], tags: [] }, r);

// ---- routes: "METHOD /path" -> ({ user, body, query }) => data; PUBLIC ones need no token ----
const PUBLIC = new Set(['POST /login', 'POST /user', 'POST /forgot', 'GET /recipes', 'GET /recipe', 'GET /tags', 'PUT /rating']);
const routes = {
  'POST /login': ({ body }) => {
    const u = users.find((x) => x.email.toLowerCase() === text(body.email).toLowerCase() && x.password === body.password);
    if (!u) refuse(401, 'wrong email or password');
    const token = crypto.randomBytes(24).toString('hex');
    tokens.set(token, u.id);
    return { token };
  },
  'GET /logout': ({ token }) => { tokens.delete(token); return {}; },
  'GET /user': ({ user }) => ({ User: { id: user.id, email: user.email, name: user.name, admin: !!user.admin } }),
  'POST /user': ({ body }) => {
    const [name, email, password] = [text(body.name).trim(), text(body.email).trim(), text(body.password)];
    if (!name || !email || !password) refuse(400, 'name, email and password are required');
    if (users.some((u) => u.email.toLowerCase() === email.toLowerCase())) refuse(409, 'email already registered');
    const u = { id: next.user++, email, name, password, admin: false };
    users.push(u);
    return { user_id: u.id };
  },
  'PUT /user': ({ user, body }) => {
    const email = text(body.email).trim();
    if (email && users.some((u) => u !== user && u.email.toLowerCase() === email.toLowerCase())) refuse(409, 'email already registered');
    if (text(body.name).trim()) user.name = text(body.name).trim();
    if (email) user.email = email;
    if (body.password) user.password = text(body.password);
    return {};
  },
  'POST /forgot': ({ body }) => {
    if (!users.some((u) => u.email.toLowerCase() === text(body.email).toLowerCase())) refuse(404, 'unknown email');
    return {};
  },

  'GET /recipes': ({ query }) => {
    const search = query.get('search') || '';
    const type = query.get('search_type') || 'all';
    const rating = Number(query.get('rating')) || 0;
    const costs = query.getAll('relative_cost').map(Number);
    const tagIds = query.getAll('tag_id').map(Number);
    const page = Math.max(1, parseInt(query.get('page'), 10) || 1);
    const found = recipes.filter((r) => matchesSearch(r, search, type)
      && (!rating || average(r) >= rating)
      && (!costs.length || costs.includes(r.relative_cost))
      && tagIds.every((t) => r.tags.includes(t)))
      .sort(sorts[query.get('sort')] || sorts.date);
    const start = (page - 1) * PAGE_SIZE;
    return { recipes: { count: found.length, recipes: found.slice(start, start + PAGE_SIZE).map(recipeSummary) } };
  },
  'GET /recipe': ({ query }) => ({ recipe: recipeFull(findRecipe(query.get('id'))) }),
  'POST /recipe': ({ user, body }) => {
    if (!text(body.name).trim()) refuse(400, 'name is required');
    return { recipe: recipeFull(saveRecipe({ user_id: user.id, ingredients: [], tags: [] }, { ...body, recipe_id: 0 })) };
  },
  'PUT /recipe': ({ user, body }) => {
    const r = findRecipe(body.recipe_id);
    if (!mayEditRecipe(user, r)) refuse(403, 'not allowed to change this recipe');
    return { recipe: recipeFull(saveRecipe(r, body)) };
  },
  'DELETE /recipe': ({ user, body }) => {
    const r = findRecipe(body.recipe_id);
    if (!mayEditRecipe(user, r)) refuse(403, 'not allowed to delete this recipe');
    recipes.splice(recipes.indexOf(r), 1);
    images.delete(r.picture);
    return { deleted: true };
  },
  'PUT /rating': ({ body }) => {
    const r = findRecipe(body.recipeId);
    const value = Number(body.rating);
    if (!(value >= 1 && value <= 5)) refuse(400, 'rating must be 1 to 5');
    r.ratings.push(value);
    return { rating: average(r), count_raters: r.ratings.length };
  },
  'GET /tags': () => ({ tags }),

  'GET /grocery-lists': ({ user }) => ({
    groceryLists: lists.filter((l) => mayUseList(user, l)).map((l) => listView(user, l, false)),
  }),
  'GET /grocery-list': ({ user, query }) => ({ groceryList: listView(user, findList(user, query.get('id')), true) }),
  'POST /grocery-list': ({ user, body }) => {
    const name = text(body.name).trim();
    if (!name) refuse(400, 'name is required');
    const l = { id: next.list++, user_id: user.id, name, date_inserted: now() };
    lists.push(l);
    return { groceryList: listView(user, l, true) };
  },
  // The body is the whole list (Gson field names); its items replace the stored ones. Rows with
  // neither amount nor item (the edit screen's blank row) are dropped.
  'PUT /grocery-list': ({ user, body }) => {
    const l = findList(user, body.id);
    if (text(body.name).trim()) l.name = text(body.name).trim();
    const old = listItems(l);
    for (const i of old) items.splice(items.indexOf(i), 1);
    (Array.isArray(body.items) ? body.items : []).forEach((i, index) => {
      if (!text(i.amount).trim() && !text(i.item).trim()) return;
      const kept = old.find((o) => o.id === i.id);
      const fields = {
        amount: text(i.amount), item: text(i.item), recipe_id: i.recipeId || null,
        recipe_name: text(i.recipeName), purchased: !!i.purchased, order: Number.isInteger(i.order) ? i.order : index,
      };
      if (kept) items.push(Object.assign(old.splice(old.indexOf(kept), 1)[0], fields)); else addItem(l, fields);
    });
    return { groceryList: listView(user, l, true) };
  },
  'DELETE /grocery-list': ({ user, body }) => {
    const l = findList(user, body.id);
    if (l.user_id !== user.id) refuse(403, 'only the owner may delete a list');
    for (const i of listItems(l)) items.splice(items.indexOf(i), 1);
    lists.splice(lists.indexOf(l), 1);
    return { deleted: true };
  },
  'PUT /add-recipe-to': ({ user, body }) => {
    if (body.type !== 'groceryList') refuse(400, 'unknown type');
    const l = findList(user, body.groceryListId);
    const r = findRecipe(body.recipeId);
    let order = listItems(l).reduce((max, i) => Math.max(max, i.order + 1), 0);
    for (const ing of r.ingredients) {
      addItem(l, { amount: ing.amount, item: ing.ingredient, recipe_id: r.recipe_id, recipe_name: r.name, order: order++ });
    }
    return { groceryList: listView(user, l, false) };
  },
  'PUT /toggle-purchased': ({ user, body }) => {
    const item = items.find((i) => i.id === Number(body.groceryListItemId));
    if (!item) refuse(404, 'no such item');
    findList(user, item.list_id);
    item.purchased = !item.purchased;
    return { purchased: item.purchased };
  },

  'GET /sharing': ({ user }) => ({
    users: shares.filter((s) => s.shared_with === user.id && findUser(s.user_id))
      .map((s) => ({ user_id: s.user_id, name: findUser(s.user_id).name, complete: !!s.complete })),
  }),
  // Inclusive range; a missing or "null" bound leaves that side open.
  'GET /calendar': ({ user, query }) => {
    const from = normDate(query.get('start')) || '0000-00-00';
    const to = normDate(query.get('end')) || '9999-99-99';
    return {
      calendar_entries: entries.filter((e) => e.user_id === user.id && e.date >= from && e.date <= to)
        .sort((a, b) => a.date.localeCompare(b.date) || a.id - b.id)
        .map(({ user_id, ...e }) => e),
    };
  },
  'POST /calendar': ({ user, body }) => {
    const date = normDate(body.date) || refuse(400, 'date must be yyyy-MM-dd');
    const recipe = body.recipeId ? findRecipe(body.recipeId) : null;
    const e = {
      id: next.entry++, user_id: user.id, date, recipe_id: recipe ? recipe.recipe_id : null,
      recipe: text(body.recipe) || (recipe ? recipe.name : ''), entry: text(body.entry),
    };
    entries.push(e);
    return { entry_id: e.id };
  },
  'DELETE /calendar': ({ user, body }) => {
    const e = entries.find((x) => x.id === Number(body.id) && x.user_id === user.id);
    if (!e) refuse(404, 'no such calendar entry');
    entries.splice(entries.indexOf(e), 1);
    return { deleted: true };
  },
};

// ---- http ---------------------------------------------------------------------------------
function send(res, status, payload, type = 'application/json') {
  const body = Buffer.isBuffer(payload) ? payload : Buffer.from(JSON.stringify(payload));
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': body.length });
  res.end(body);
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
    req.on('error', reject);
  });
}

async function handle(req, res) {
  const url = new URL(req.url, 'http://localhost');
  const image = /^\/images\/([\w.-]+)$/.exec(url.pathname);
  if (req.method === 'GET' && image) {
    const bytes = images.get(image[1]);
    return bytes ? send(res, 200, bytes, 'image/jpeg') : send(res, 404, Buffer.from('not found'), 'text/plain');
  }
  const key = `${req.method} ${url.pathname}`;
  try {
    const route = routes[key] || refuse(404, `no route ${key}`);
    const raw = await readBody(req);
    let body = {};
    if (raw.trim()) {
      try { body = JSON.parse(raw) || {}; } catch { refuse(400, 'body is not JSON'); }
    }
    const token = req.headers.authorization || '';
    const user = findUser(tokens.get(token));
    if (!user && !PUBLIC.has(key)) refuse(401, 'not logged in');
    send(res, 200, { success: true, data: route({ user, token, body, query: url.searchParams }) });
  } catch (e) {
    if (!(e instanceof Refusal)) console.error(e);
    send(res, e.status || 500, { success: false, data: { message: e.message } });
  }
}

const server = http.createServer((req, res) => { handle(req, res); });
const io = new Server(server);
// A client that changed an item's purchased state tells the others; the payload is passed on as
// it came (the app sends the item id and its new state).
io.on('connection', (socket) => {
  socket.on('purchased', (...payload) => socket.broadcast.emit('purchased_emitted', ...payload));
});

const port = Number(process.argv[2] || process.env.PORT || 0);
server.listen(port, '127.0.0.1', () => console.log(`listening on ${server.address().port}`));
for (const signal of ['SIGINT', 'SIGTERM']) process.on(signal, () => process.exit(0));
